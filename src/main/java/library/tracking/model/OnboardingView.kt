package library.tracking.model

/**
 * A screen that is tracked by its name when it is shown.
 */
interface OnboardingView {
    /**
     * This is the name that gets tracked, so renaming a screen changes the logged data.
     */
    val name: String
}
