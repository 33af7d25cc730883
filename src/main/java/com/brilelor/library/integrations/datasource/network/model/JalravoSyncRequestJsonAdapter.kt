/*
 * Turns a sync request into a flat JSON object of two strings and back; reading gathers the known
 * keys in one pass, skips any others, and leaves the status to the class's own default when that
 * key is absent.
 */
package com.brilelor.library.integrations.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for [JalravoSyncRequest] (found by its name through @JsonClass):
 * {"occurred_at": …, "status": …}; a missing status reads as the default "succeeded".
 */
class JalravoSyncRequestJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<JalravoSyncRequest>() {

    override fun fromJson(reader: JsonReader): JalravoSyncRequest {
        var occurredAt: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "occurred_at" -> occurredAt = reader.nextString()
                "status" -> status = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        val request = JalravoSyncRequest(
            occurredAt = occurredAt ?: throw JsonDataException("Required value 'occurred_at' missing at ${reader.path}")
        )
        // copy swaps in only a status that was read, so {"occurred_at":"x"} keeps the default
        // while {"occurred_at":"x","status":"failed"} carries failed.
        return if (status == null) request else request.copy(status = status)
    }

    override fun toJson(writer: JsonWriter, value: JalravoSyncRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Status is always written, so a request read without one goes back out with its default
        // spelled out.
        writer.beginObject()
            .name("occurred_at").value(value.occurredAt)
            .name("status").value(value.status)
            .endObject()
    }
}
