package com.brilelor.base.core.datasource.firestore.model

/**
 * The card-reader account's tokens, kept in Firestore under users/{uid}/settings/sumupTokens.
 */
data class SumupTokenSettings(
    var accessToken: String? = null,
    var refreshToken: String? = null,
)
