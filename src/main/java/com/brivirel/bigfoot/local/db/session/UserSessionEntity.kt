/*
 * One stored session row: a numbered session with a start time, an end time that may be null, a
 * reported flag and its context held as one string.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import java.util.Date

@Keep
data class UserSessionEntity(
    val id: String,
    val startDate: Date,
    val endDate: Date?,
    val number: Int,
    val isReported: Boolean,
    val context: String
) {
    companion object {
        const val TABLE = "session"
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER = "number"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_CONTEXT = "context"
    }
}
