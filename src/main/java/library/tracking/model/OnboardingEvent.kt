package library.tracking.model

/**
 * An analytics event, logged under its name.
 */
data class OnboardingEvent(val name: String)
