/*
 * Converts between Date and epoch-millisecond Long for Room columns, passing null through in both
 * directions.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.TypeConverter;

import java.util.Date;

public final class DateConverter {
    @TypeConverter
    public final Date fromTimestamp(Long timestamp) {
        // A null timestamp becomes null, not the epoch.
        if (timestamp == null) {
            return null;
        }
        return new Date(timestamp.longValue());
    }

    @TypeConverter
    public final Long toTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }
}
