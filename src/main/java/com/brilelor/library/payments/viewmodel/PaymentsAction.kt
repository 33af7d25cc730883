/*
 * Actions that the payments view model handles; only ProcessAuthorization carries a value, the
 * authorization code.
 */
package com.brilelor.library.payments.viewmodel

sealed class PaymentsAction {

    object LaunchAuthorization : PaymentsAction()
    object RefreshAccessToken : PaymentsAction()

    data class ProcessAuthorization(val authorizationCode: String) : PaymentsAction()
}
