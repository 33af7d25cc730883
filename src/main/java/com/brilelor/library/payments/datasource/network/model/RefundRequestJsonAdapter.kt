/*
 * Converts a refund body between JSON and RefundRequest; reading accepts the keys in any order and
 * skips every key but "amount".
 */
package com.brilelor.library.payments.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for [RefundRequest] (found by its name through @JsonClass): {"amount": …}.
 */
class RefundRequestJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<RefundRequest>() {

    override fun fromJson(reader: JsonReader): RefundRequest {
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The number is read as a double and narrowed, so 12.5 becomes 12.5f. A repeated
            // "amount" keeps its last value. Other keys are skipped so their values don't stall
            // the loop.
            if (reader.nextName() == "amount") amount = reader.nextDouble().toFloat() else reader.skipValue()
        }
        reader.endObject()
        // A body without "amount" fails here, after the object is closed, naming the reader's
        // path.
        return RefundRequest(amount ?: throw JsonDataException("Required value 'amount' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: RefundRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("amount").value(value.amount).endObject()
    }
}
