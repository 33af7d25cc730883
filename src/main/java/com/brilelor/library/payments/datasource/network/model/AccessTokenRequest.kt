package com.brilelor.library.payments.datasource.network.model

/**
 * The form fields of a refresh_token grant.
 */
data class AccessTokenRequest(val clientId: String, val clientSecret: String, val refreshToken: String)
