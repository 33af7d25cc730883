/*
 * Holds string resource ids as compile-time constants, resolved with getString;
 * app.resources.layout has an object with the same simple name, so a file using both must qualify
 * one.
 */
package app.resources5

import app.R

/**
 * Texts of the onboarding sign-in page.
 */
object StringResources {
    const val sign_in_policy = R.string.sign_in_policy
    const val sign_in_policy_agreement = R.string.sign_in_policy_agreement
    const val policy_url = R.string.policy_url
    const val sign_in_sync_title = R.string.sign_in_sync_title
    const val sign_in_sync_subtitle = R.string.sign_in_sync_subtitle
    const val sign_in_sync_button = R.string.sign_in_sync_button
}
