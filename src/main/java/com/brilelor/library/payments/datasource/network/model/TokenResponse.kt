/*
 * Maps a snake_case JSON token reply to Kotlin properties through a Moshi-generated adapter; all
 * three fields are non-null.
 */
package com.brilelor.library.payments.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenResponse(
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresIn: Int
)
