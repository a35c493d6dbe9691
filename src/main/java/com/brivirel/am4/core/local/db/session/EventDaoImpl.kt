/*
 * Maps every event call to SQL run through Am4Rows. Writes put all rows in one transaction. The
 * type queries and the unreported-by-session query return rows oldest first by date.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.RoomDatabase

/**
 * Event table access for [com.brivirel.am4.core.local.db.Am4Database_Impl].
 */
class EventDaoImpl(private val db: RoomDatabase) : EventDao {

    override fun insert(items: List<EventEntity>) =
        Am4Rows.execute(db, Am4Rows.INSERT_EVENT, items.map(Am4Rows::eventRow))

    override fun insert(item: EventEntity) = insert(listOf(item))

    override fun update(item: EventEntity) = update(listOf(item))

    /**
     * The two appended values fill the WHERE placeholders, so an update finds its row by
     * session_id and id and rewrites those columns along with the rest.
     */
    override fun update(items: List<EventEntity>) = Am4Rows.execute(
        db, Am4Rows.UPDATE_EVENT, items.map { arrayOf(*Am4Rows.eventRow(it), it.sessionId, it.id) }
    )

    override fun findByType(type: String): List<EventEntity> =
        Am4Rows.query(db, "SELECT * FROM `event` WHERE `type` = ? ORDER BY `date`", arrayOf(type), Am4Rows::event)

    override fun findByTypeAndSessionId(type: String, sessionId: String): List<EventEntity> = Am4Rows.query(
        db, "SELECT * FROM `event` WHERE `type` = ? AND `session_id` = ? ORDER BY `date`", arrayOf(type, sessionId), Am4Rows::event
    )

    override fun findUnreportedBySessionId(sessionId: String): List<EventEntity> = Am4Rows.query(
        db, "SELECT * FROM `event` WHERE `is_reported` = 0 AND `session_id` = ? ORDER BY `date`", arrayOf(sessionId), Am4Rows::event
    )

    /**
     * Matches on id alone, so an id used in several sessions returns one row per session. The rows
     * come back in no set order.
     */
    override fun findByIds(ids: List<String>): List<EventEntity> = Am4Rows.query(
        db, "SELECT * FROM `event` WHERE `id` IN (${Am4Rows.placeholders(ids.size)})", ids.toTypedArray(), Am4Rows::event
    )
}
