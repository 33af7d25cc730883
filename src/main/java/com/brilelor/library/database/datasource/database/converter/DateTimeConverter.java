package com.brilelor.library.database.datasource.database.converter;

import androidx.room.TypeConverter;

import org.threeten.bp.r;

public final class DateTimeConverter {

    @TypeConverter
    public final String fromDateTime(r dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }

}
