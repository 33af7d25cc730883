/*
 * Supplies the onboarding view model and three named flags, read from the fragment's arguments,
 * that decide which setup steps the onboarding pager includes.
 */
package com.brilelor.feature.onboarding.injection

import androidx.lifecycle.ViewModelProvider
import com.brilelor.feature.onboarding.view.OnboardingFragment
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OnboardingModule {

    /**
     * ViewModelProvider returns the same instance for the same fragment on repeated requests, so
     * the view model's state outlives re-injection.
     */
    @Provides
    fun provideViewModel(
        fragment: OnboardingFragment,
        factory: OnboardingViewModel.Factory,
    ): OnboardingViewModel =
        ViewModelProvider(fragment, factory)
            .get(OnboardingViewModel::class.java)

    /**
     * The true default applies only when the fragment has no arguments at all; if a Bundle exists
     * but lacks the key, getBoolean returns false. The same holds for the two flags below.
     */
    @Provides
    @Named("showSettingsSetup")
    fun provideShowSettingsSetupFlag(fragment: OnboardingFragment): Boolean =
        fragment.arguments?.getBoolean("arg_onboarding_show_settings_setup") ?: true

    @Provides
    @Named("showSignInSetup")
    fun provideShowSignInSetupFlag(fragment: OnboardingFragment): Boolean =
        fragment.arguments?.getBoolean("arg_onboarding_show_sign_in_setup") ?: true

    @Provides
    @Named("showSubscriptionSetup")
    fun provideShowSubscriptionSetupFlag(fragment: OnboardingFragment): Boolean =
        fragment.arguments?.getBoolean("arg_onboarding_show_subscription_setup") ?: true
}
