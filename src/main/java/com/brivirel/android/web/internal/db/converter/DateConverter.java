/*
 * Converts between Date and epoch-millisecond Long values, passing null through both ways; e.g.
 * 1000L becomes a Date one second after the epoch.
 */
package com.brivirel.android.web.internal.db.converter;

import java.util.Date;

public final class DateConverter {
    public final Date toDate(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        return new Date(timestamp.longValue());
    }

    public final Long toTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }
}
