/*
 * Room type converter that turns a ZonedDateTime into its toString text and passes null through as
 * null.
 */
package com.brilelor.library.database.datasource.database.converter;

import androidx.room.TypeConverter;

import org.threeten.bp.ZonedDateTime;

public final class DateTimeConverter {

    @TypeConverter
    public final String fromDateTime(ZonedDateTime dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }

}
