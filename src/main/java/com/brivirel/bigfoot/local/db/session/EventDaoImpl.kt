/*
 * Event DAO built on DaoRows. Writes go through DaoRows.execute, so the rows of each call commit
 * or roll back together.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.room.RoomDatabase
import com.brivirel.bigfoot.local.db.session.DaoRows.placeholders

/**
 * Event table access for [com.brivirel.bigfoot.local.db.BigFotDatabase_Impl].
 */
class EventDaoImpl(private val db: RoomDatabase) : EventDao {

    /**
     * The transaction keeps the event, session and series reads consistent. Events come oldest
     * first, with one session query and one series query per event, and first() throws if an
     * event's session_id matches no session.
     */
    override fun findUnreportedWithSeries(): List<EventsWithSeries> = db.runInTransaction<List<EventsWithSeries>> {
        DaoRows.query(db, "SELECT * FROM `event` WHERE `is_reported` = 0 ORDER BY `date`", emptyArray(), DaoRows::event)
            .map { event ->
                val session = DaoRows.query(
                    db, "SELECT * FROM `session` WHERE `id` = ?", arrayOf(event.sessionId), DaoRows::session
                ).first()
                val series = DaoRows.query(
                    db,
                    "SELECT `series`.* FROM `series` INNER JOIN `seriesEvent` " +
                        "ON `series`.`id` = `seriesEvent`.`seriesId` WHERE `seriesEvent`.`eventId` = ?",
                    arrayOf(event.id),
                    DaoRows::series
                )
                EventsWithSeries(event, session, series)
            }
    }

    /**
     * One placeholder per id, so two ids give IN (?,?); ids that match no row are simply absent
     * from the result.
     */
    override fun findByIds(ids: List<String>): List<EventEntity> = DaoRows.query(
        db, "SELECT * FROM `event` WHERE `id` IN (${placeholders(ids.size)})", ids.toTypedArray(), DaoRows::event
    )

    override fun delete(vararg items: EventEntity) =
        DaoRows.execute(db, "DELETE FROM `event` WHERE `id` = ?", items.map { arrayOf<Any?>(it.id) })

    override fun insert(vararg items: EventEntity) =
        DaoRows.execute(db, DaoRows.INSERT_EVENT, items.map(DaoRows::eventRow))

    /**
     * Each argument array holds the eight eventRow values plus the id again for WHERE, nine in
     * all, so the row is matched by its current id.
     */
    override fun update(items: List<EventEntity>) = DaoRows.execute(
        db,
        "UPDATE `event` SET `id` = ?,`type` = ?,`date` = ?,`name` = ?,`source` = ?,`is_reported` = ?," +
            "`session_id` = ?,`params` = ? WHERE `id` = ?",
        items.map { arrayOf(*DaoRows.eventRow(it), it.id) }
    )

    companion object {
        // Returns no type converters, since DaoRows converts every column itself.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
