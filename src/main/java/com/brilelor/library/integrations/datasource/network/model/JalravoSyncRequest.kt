/*
 * Moshi-generated JSON body that reports a sync status and its timestamp; status is "succeeded"
 * unless the caller passes another value.
 */
package com.brilelor.library.integrations.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalravoSyncRequest(
    @Json(name = "occurred_at") val occurredAt: String,
    @Json(name = "status") val status: String = "succeeded"
)
