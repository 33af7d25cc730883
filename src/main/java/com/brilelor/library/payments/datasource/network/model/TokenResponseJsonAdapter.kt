/*
 * Converts token responses between JSON and TokenResponse. fromJson collects the three snake_case
 * fields in any order and builds the object only after the whole JSON object is read. toJson
 * writes the same three names back.
 */
package com.brilelor.library.payments.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for [TokenResponse] (found by its name through @JsonClass):
 * {"access_token", "refresh_token", "expires_in"}, all three required.
 */
internal class TokenResponseJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<TokenResponse>() {

    override fun fromJson(reader: JsonReader): TokenResponse {
        var refreshToken: String? = null
        var accessToken: String? = null
        var expiresIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value, and unknown keys are skipped.
            when (reader.nextName()) {
                "refresh_token" -> refreshToken = reader.nextString()
                "access_token" -> accessToken = reader.nextString()
                "expires_in" -> expiresIn = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The missing fields are checked in the order refresh, access, expires, so a body lacking
        // two of them reports only the first.
        return TokenResponse(
            refreshToken = refreshToken ?: throw JsonDataException("Required value 'refresh_token' missing at ${reader.path}"),
            accessToken = accessToken ?: throw JsonDataException("Required value 'access_token' missing at ${reader.path}"),
            expiresIn = expiresIn ?: throw JsonDataException("Required value 'expires_in' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
            .name("refresh_token").value(value.refreshToken)
            .name("access_token").value(value.accessToken)
            .name("expires_in").value(value.expiresIn.toLong())
            .endObject()
    }
}
