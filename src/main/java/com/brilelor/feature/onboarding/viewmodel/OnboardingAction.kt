/*
 * Inputs the onboarding view model handles, such as registering a Firebase user.
 */
package com.brilelor.feature.onboarding.viewmodel

import com.google.firebase.auth.FirebaseUser

sealed class OnboardingAction {
    internal data class RegisterUser(val user: FirebaseUser) : OnboardingAction()
}
