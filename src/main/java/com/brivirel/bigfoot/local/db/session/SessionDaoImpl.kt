/*
 * Implements UserSessionDao with hand-written SQL over the `session` table, and writes events and
 * series through the shared DaoRows insert statements. Reads map rows with DaoRows::session.
 * insertAll wraps the inherited bulk insert in one Room transaction, so whatever it writes through
 * this DAO is stored together or not at all.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.room.RoomDatabase
import com.brivirel.bigfoot.local.db.session.DaoRows.placeholders

/**
 * Session table access for [com.brivirel.bigfoot.local.db.BigFotDatabase_Impl].
 */
class SessionDaoImpl(private val db: RoomDatabase) : UserSessionDao() {

    override fun getAll(): List<UserSessionEntity> =
        DaoRows.query(db, "SELECT * FROM `session` ORDER BY `number`", emptyArray(), DaoRows::session)

    /**
     * If several rows share the number, only the first row SQLite returns is used.
     */
    override fun getByNumber(number: Int): UserSessionEntity? =
        DaoRows.query(db, "SELECT * FROM `session` WHERE `number` = ?", arrayOf(number), DaoRows::session)
            .firstOrNull()

    override fun getById(id: String): UserSessionEntity? =
        DaoRows.query(db, "SELECT * FROM `session` WHERE `id` = ?", arrayOf(id), DaoRows::session)
            .firstOrNull()

    override fun getByIds(ids: List<String>): List<UserSessionEntity> = DaoRows.query(
        db, "SELECT * FROM `session` WHERE `id` IN (${placeholders(ids.size)})", ids.toTypedArray(), DaoRows::session
    )

    override fun insertEvents(events: List<EventEntity>) =
        DaoRows.execute(db, DaoRows.INSERT_EVENT, events.map(DaoRows::eventRow))

    override fun insertSeries(series: List<SeriesEntity>) =
        DaoRows.execute(db, DaoRows.INSERT_SERIES, series.map(DaoRows::seriesRow))

    /**
     * COUNT(*) always yields exactly one row, so first() finds it; an empty table gives 0.
     */
    override fun count(): Int =
        DaoRows.query(db, "SELECT COUNT(*) FROM `session`", emptyArray()) { it.getInt(0) }.first()

    /**
     * runInTransaction marks the transaction successful only if the inherited insertAll returns
     * normally; if it throws, every write made inside is rolled back and the exception propagates.
     */
    override fun insertAll(
        sessions: List<UserSessionEntity>,
        events: List<EventEntity>,
        series: List<SeriesEntity>
    ) = db.runInTransaction { super.insertAll(sessions, events, series) }

    override fun delete(vararg items: UserSessionEntity) =
        DaoRows.execute(db, "DELETE FROM `session` WHERE `id` = ?", items.map { arrayOf<Any?>(it.id) })

    override fun insert(vararg items: UserSessionEntity) =
        DaoRows.execute(db, DaoRows.INSERT_SESSION, items.map(DaoRows::sessionRow))

    /**
     * sessionRow fills the six SET columns in order, and the current id is appended as the WHERE
     * argument.
     */
    override fun update(items: List<UserSessionEntity>) = DaoRows.execute(
        db,
        "UPDATE `session` SET `id` = ?,`start_date` = ?,`end_date` = ?,`number` = ?,`is_reported` = ?," +
            "`context` = ? WHERE `id` = ?",
        items.map { arrayOf(*DaoRows.sessionRow(it), it.id) }
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
