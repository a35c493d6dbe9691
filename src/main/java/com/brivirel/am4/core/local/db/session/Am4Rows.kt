/*
 * Runs parameterized SQL for the DAO implementations and converts between cursor rows and
 * entities. Reads turn a whole cursor into a list. Writes run one statement per row inside a
 * single transaction. The row builders emit values in the exact column order of the INSERT and
 * UPDATE constants below.
 */
package com.brivirel.am4.core.local.db.session

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Date

/**
 * Row reading and writing shared by the hand-written AM4 DAO implementations.
 */
internal object Am4Rows {

    /**
     * use closes the cursor even if read throws; an empty result gives an empty list.
     */
    fun <T> query(db: RoomDatabase, sql: String, args: Array<out Any?>, read: (Cursor) -> T): List<T> {
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(read(cursor))
            return rows
        }
    }

    /**
     * All rows commit together. If one execSQL throws, runInTransaction ends without success and
     * the earlier rows are rolled back.
     */
    fun execute(db: RoomDatabase, sql: String, rows: List<Array<Any?>>) {
        db.runInTransaction {
            val writable = db.openHelper.writableDatabase
            rows.forEach { writable.execSQL(sql, it) }
        }
    }

    /**
     * For example, placeholders(3) gives ?,?,? for an IN list of three arguments.
     */
    fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    fun version(c: Cursor) = VersionEntity(c.string(VersionEntity.KEY_NUMBER), Date(c.long(VersionEntity.KEY_DATE)))

    fun versionRow(v: VersionEntity): Array<Any?> = arrayOf(v.number, v.date.time)

    /**
     * end_date is the only nullable column, so it is checked with isNull before it is read. A
     * column absent from the cursor makes getColumnIndexOrThrow throw.
     */
    fun session(c: Cursor) = UserSessionEntity(
        id = c.string(UserSessionEntity.KEY_ID),
        startDate = Date(c.long(UserSessionEntity.KEY_START_DATE)),
        endDate = c.getColumnIndexOrThrow(UserSessionEntity.KEY_END_DATE)
            .let { if (c.isNull(it)) null else Date(c.getLong(it)) },
        numberInApp = c.int(UserSessionEntity.KEY_NUMBER_IN_APP),
        numberInVersion = c.int(UserSessionEntity.KEY_NUMBER_IN_VERSION),
        isReported = c.int(UserSessionEntity.KEY_IS_REPORTED) != 0,
        versionNumber = c.string(UserSessionEntity.KEY_VERSION_NUMBER)
    )

    /**
     * The order must match the columns of INSERT_SESSION. Booleans become 1 or 0, and dates become
     * their millisecond time.
     */
    fun sessionRow(s: UserSessionEntity): Array<Any?> = arrayOf(
        s.id, s.startDate.time, s.endDate?.time, s.numberInApp, s.numberInVersion,
        if (s.isReported) 1 else 0, s.versionNumber
    )

    fun event(c: Cursor) = EventEntity(
        id = c.string(EventEntity.KEY_ID),
        type = c.string(EventEntity.KEY_TYPE).parseEventType(),
        date = Date(c.long(EventEntity.KEY_DATE)),
        isReported = c.int(EventEntity.KEY_IS_REPORTED) != 0,
        sessionId = c.string(EventEntity.KEY_SESSION_ID),
        data = c.string(EventEntity.KEY_DATA)
    )

    /**
     * Stores the lowercase type name, which is the same text the event queries filter on.
     */
    fun eventRow(e: EventEntity): Array<Any?> =
        arrayOf(e.id, e.type.type, e.date.time, if (e.isReported) 1 else 0, e.sessionId, e.data)

    const val INSERT_VERSION = "INSERT OR REPLACE INTO `version` (`number`,`date`) VALUES (?,?)"
    const val INSERT_SESSION = "INSERT OR REPLACE INTO `session` (`id`,`start_date`,`end_date`," +
        "`number_in_app`,`number_in_version`,`is_reported`,`version_number`) VALUES (?,?,?,?,?,?,?)"
    /**
     * The last placeholder is the id being matched; the updaters append it after the seven row
     * values.
     */
    const val UPDATE_SESSION = "UPDATE `session` SET `id` = ?,`start_date` = ?,`end_date` = ?," +
        "`number_in_app` = ?,`number_in_version` = ?,`is_reported` = ?,`version_number` = ? WHERE `id` = ?"
    const val INSERT_EVENT = "INSERT OR REPLACE INTO `event` (`id`,`type`,`date`,`is_reported`," +
        "`session_id`,`data`) VALUES (?,?,?,?,?,?)"
    /**
     * Matches the event's composite key, so the updater appends sessionId and then id after the
     * six row values.
     */
    const val UPDATE_EVENT = "UPDATE `event` SET `id` = ?,`type` = ?,`date` = ?,`is_reported` = ?," +
        "`session_id` = ?,`data` = ? WHERE `session_id` = ? AND `id` = ?"
}
