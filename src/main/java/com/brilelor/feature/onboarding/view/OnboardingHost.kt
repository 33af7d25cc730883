package com.brilelor.feature.onboarding.view

import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel

/**
 * What an onboarding page needs from the pager that holds it (OnboardingFragment): the flow's
 * view model, whether the page is the one shown, and the step past the page.
 */
interface OnboardingHost {
    val viewModel: OnboardingViewModel

    fun isVisible(fragment: BaseFragment): Boolean

    /** Shows the page after [fragment], or leaves onboarding after the last one. */
    fun next(fragment: BaseFragment)
}
