/*
 * One stored series row: a typed series with a start time, a reported flag and parameters held as
 * one string, plus its table and column names.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SeriesEntity(
    val id: String,
    val type: SeriesEntityType,
    val startDate: Date,
    val isReported: Boolean,
    val params: String
) {
    companion object {
        const val TABLE = "series"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_START_DATE = "start_date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_PARAMS = "params"
    }
}
