/*
 * Maps one row of the event table, keyed by session id and event id together and tied to a session
 * row whose deletion removes its events.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import java.util.Date

@Keep
@Entity(
    tableName = EventEntity.TABLE,
    primaryKeys = [
        EventEntity.KEY_SESSION_ID,
        EventEntity.KEY_ID,
    ],
    foreignKeys = [
        ForeignKey(
            entity = UserSessionEntity::class,
            parentColumns = arrayOf(UserSessionEntity.KEY_ID),
            childColumns = arrayOf(EventEntity.KEY_SESSION_ID),
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * The same id may appear in different sessions, but inserting it twice in one session breaks the
 * composite key. Type, date and data use their property names as columns, which the KEY constants
 * mirror.
 */
data class EventEntity(
    val id: String,
    val type: EventType,
    val date: Date,
    @ColumnInfo(name = EventEntity.KEY_IS_REPORTED)
    val isReported: Boolean,
    @ColumnInfo(name = EventEntity.KEY_SESSION_ID)
    val sessionId: String,
    val data: String,
) {
    companion object {
        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_DATA = "data"
    }
}
