package com.brilelor.library.integrations.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The stage string is passed through as given; nothing here checks it.
 */
@JsonClass(generateAdapter = true)
data class JalravoStageRequest(
    @Json(name = "occurred_at") val occurredAt: String,

    @Json(name = "stage") val stage: String
) {
    /**
     * The empty companion lets other files attach factory extensions as
     * JalravoStageRequest.something().
     */
    companion object
}
