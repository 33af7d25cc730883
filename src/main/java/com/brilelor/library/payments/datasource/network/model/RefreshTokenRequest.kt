package com.brilelor.library.payments.datasource.network.model

/**
 * The form fields of an authorization_code grant: the code the authorization page handed back.
 */
data class RefreshTokenRequest(val clientId: String, val clientSecret: String, val code: String)
