/*
 * Turns a stage request into a flat JSON object of two strings and back; reading gathers each
 * known key in one pass, skips any other key with its value, and builds the request only once the
 * object closes, so key order does not matter.
 */
package com.brilelor.library.integrations.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for [JalravoStageRequest] (found by its name through @JsonClass):
 * {"occurred_at": …, "stage": …}; both fields are required when reading.
 */
class JalravoStageRequestJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<JalravoStageRequest>() {

    override fun fromJson(reader: JsonReader): JalravoStageRequest {
        var occurredAt: String? = null
        var stage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value; a JSON null for either key makes nextString
            // throw instead of counting as missing.
            when (reader.nextName()) {
                "occurred_at" -> occurredAt = reader.nextString()
                "stage" -> stage = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return JalravoStageRequest(
            occurredAt = occurredAt ?: throw JsonDataException("Required value 'occurred_at' missing at ${reader.path}"),
            stage = stage ?: throw JsonDataException("Required value 'stage' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: JalravoStageRequest?) {
        // A null request is written as JSON null, not as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
            .name("occurred_at").value(value.occurredAt)
            .name("stage").value(value.stage)
            .endObject()
    }
}
