/*
 * Converts ZonedDateTime to and from ISO-8601 strings; parse throws DateTimeParseException on
 * malformed input.
 */
package com.brilelor.base.core.datasource.network.converter

import org.threeten.bp.ZonedDateTime

class ZonedDateTimeConverter {

    fun toJson(zonedDateTime: ZonedDateTime): String {
        return zonedDateTime.toString()
    }

    fun fromJson(zonedDateTime: String): ZonedDateTime {
        return ZonedDateTime.parse(zonedDateTime)
    }
}
