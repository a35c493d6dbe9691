/*
 * Helpers for hand-written DAOs. query and execute run SQL through a RoomDatabase. The row readers
 * map a Cursor row to an entity by column name, and the row writers build argument arrays in the
 * column order of the matching INSERT constants.
 */
package com.brivirel.bigfoot.local.db.session

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Date

/**
 * Row reading and writing shared by the hand-written DAO implementations. Dates are stored as
 * INTEGER milliseconds, flags as 0/1 and enums as their lowercase names.
 */
internal object DaoRows {

    /**
     * use closes the cursor even when read throws. read is called once per row, after moveToNext
     * positions the cursor, and the rows keep the cursor's order.
     */
    fun <T> query(db: RoomDatabase, sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> {
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(read(cursor))
            return rows
        }
    }

    /**
     * All rows run in one transaction, so an exception from any row rolls back the whole batch and
     * propagates. An empty list writes nothing.
     */
    fun execute(db: RoomDatabase, sql: String, rows: List<Array<Any?>>) {
        db.runInTransaction {
            val writable = db.openHelper.writableDatabase
            rows.forEach { writable.execSQL(sql, it) }
        }
    }

    /** SQL placeholders for an IN list, e.g. "?,?,?" for three ids. */
    fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    fun flag(value: Boolean): Int = if (value) 1 else 0

    /**
     * end_date is the only nullable column read here, and a NULL becomes a null Date. is_reported
     * is true for any nonzero value.
     */
    fun session(c: Cursor) = UserSessionEntity(
        id = c.getString(c.getColumnIndexOrThrow(UserSessionEntity.KEY_ID)),
        startDate = Date(c.getLong(c.getColumnIndexOrThrow(UserSessionEntity.KEY_START_DATE))),
        endDate = c.getColumnIndexOrThrow(UserSessionEntity.KEY_END_DATE)
            .let { if (c.isNull(it)) null else Date(c.getLong(it)) },
        number = c.getInt(c.getColumnIndexOrThrow(UserSessionEntity.KEY_NUMBER)),
        isReported = c.getInt(c.getColumnIndexOrThrow(UserSessionEntity.KEY_IS_REPORTED)) != 0,
        context = c.getString(c.getColumnIndexOrThrow(UserSessionEntity.KEY_CONTEXT))
    )

    /**
     * The order must match INSERT_SESSION: id, start_date, end_date, number, is_reported, context.
     * Dates become epoch milliseconds, and a null endDate stays null.
     */
    fun sessionRow(s: UserSessionEntity): Array<Any?> =
        arrayOf(s.id, s.startDate.time, s.endDate?.time, s.number, flag(s.isReported), s.context)

    fun event(c: Cursor) = EventEntity(
        id = c.getString(c.getColumnIndexOrThrow(EventEntity.KEY_ID)),
        type = c.getString(c.getColumnIndexOrThrow(EventEntity.KEY_TYPE)).parseEventType(),
        date = Date(c.getLong(c.getColumnIndexOrThrow(EventEntity.KEY_DATE))),
        name = c.getString(c.getColumnIndexOrThrow(EventEntity.KEY_NAME)),
        source = c.getColumnIndexOrThrow(EventEntity.KEY_SOURCE)
            .let { if (c.isNull(it)) null else c.getString(it) },
        isReported = c.getInt(c.getColumnIndexOrThrow(EventEntity.KEY_IS_REPORTED)) != 0,
        sessionId = c.getString(c.getColumnIndexOrThrow(EventEntity.KEY_SESSION_ID)),
        params = c.getString(c.getColumnIndexOrThrow(EventEntity.KEY_PARAMS))
    )

    /**
     * The type is written in lower case, so a type named ABC is stored as "abc". The order matches
     * INSERT_EVENT and the first eight placeholders of EventDaoImpl.update.
     */
    fun eventRow(e: EventEntity): Array<Any?> = arrayOf(
        e.id, e.type.name.lowercase(), e.date.time, e.name, e.source, flag(e.isReported), e.sessionId, e.params
    )

    fun series(c: Cursor) = SeriesEntity(
        id = c.getString(c.getColumnIndexOrThrow(SeriesEntity.KEY_ID)),
        type = c.getString(c.getColumnIndexOrThrow(SeriesEntity.KEY_TYPE)).parseSeriesEntityType(),
        startDate = Date(c.getLong(c.getColumnIndexOrThrow(SeriesEntity.KEY_START_DATE))),
        isReported = c.getInt(c.getColumnIndexOrThrow(SeriesEntity.KEY_IS_REPORTED)) != 0,
        params = c.getString(c.getColumnIndexOrThrow(SeriesEntity.KEY_PARAMS))
    )

    fun seriesRow(s: SeriesEntity): Array<Any?> =
        arrayOf(s.id, s.type.name.lowercase(), s.startDate.time, flag(s.isReported), s.params)

    /**
     * With OR ABORT a conflicting session insert fails and rolls back the batch in execute. Events
     * and series use OR REPLACE instead and overwrite the row they conflict with.
     */
    const val INSERT_SESSION = "INSERT OR ABORT INTO `session` " +
        "(`id`,`start_date`,`end_date`,`number`,`is_reported`,`context`) VALUES (?,?,?,?,?,?)"
    const val INSERT_EVENT = "INSERT OR REPLACE INTO `event` " +
        "(`id`,`type`,`date`,`name`,`source`,`is_reported`,`session_id`,`params`) VALUES (?,?,?,?,?,?,?,?)"
    const val INSERT_SERIES = "INSERT OR REPLACE INTO `series` " +
        "(`id`,`type`,`start_date`,`is_reported`,`params`) VALUES (?,?,?,?,?)"
}
