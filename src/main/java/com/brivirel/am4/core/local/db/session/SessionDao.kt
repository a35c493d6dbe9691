/*
 * Room queries for sessions: inserts together with events, loads with their relations, and row
 * counts.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.brivirel.am4.core.local.db.BaseDao

@Dao
abstract class SessionDao : BaseDao<UserSessionEntity> {
    @Insert
    abstract fun insertEvents(list: List<EventEntity>)

    @Transaction
    open fun insertSessionsWithEvents(
        sessions: List<UserSessionEntity>,
        events: List<List<EventEntity>>,
    ) {
        // Sessions go in first so the events' foreign key finds their parent rows, and the
        // transaction rolls every row back if any insert throws.
        this.insert(sessions)
        // Each inner list is inserted as it is, and the sessionId of its rows, not the list's
        // position, decides which session they join.
        events.forEach { this.insertEvents(it) }
    }

    @Transaction
    @Query("SELECT * FROM ${UserSessionEntity.TABLE}")
    abstract fun getVersionedFullSessions(): List<VersionedFullSessionEntity>

    @Transaction
    @Query(
        "SELECT COUNT(*) FROM ${UserSessionEntity.TABLE} " +
            "WHERE ${UserSessionEntity.KEY_VERSION_NUMBER} = :number",
    )
    /**
     * The number is compared as text, and a version with no sessions gives 0.
     */
    abstract fun countSessionsInVersion(number: String): Int

    @Transaction
    @Query("SELECT COUNT(*) FROM ${UserSessionEntity.TABLE}")
    abstract fun countSessions(): Int

    @Query("SELECT * FROM ${UserSessionEntity.TABLE} WHERE ${UserSessionEntity.KEY_ID} = :id")
    abstract fun getSessionById(id: String): UserSessionEntity?
}
