/*
 * Converts between Date objects and epoch-millisecond Long timestamps, passing null through
 * unchanged in both directions.
 */
package com.brivirel.android.sessiontracker.converter;

import java.util.Date;

public final class DateConverter {

    public final Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public final Date fromTimestamp(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
