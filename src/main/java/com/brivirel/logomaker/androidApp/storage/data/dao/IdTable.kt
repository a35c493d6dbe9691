/*
 * Wraps one id-keyed table in reusable insert, update and delete statements built from its column
 * names and the supplied lambdas, and exposes them as suspend functions run through
 * CoroutinesRoom.execute. Writes go through runInTransaction, so a failure rolls back. findById
 * and queryById read without a transaction and map the cursor with a function the caller supplies.
 * The Cursor extensions at the end each read one column by name.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * The statements Room generates for a table keyed by an autoincrement `id`, shared by the DAO
 * implementations below that have no generated `_Impl`. [columns] lists every column, `id`
 * first; [bindValues] binds the other columns from position 2 on, in the order of [columns].
 */
internal class IdTable<T : Any>(
    private val db: RoomDatabase,
    private val table: String,
    private val columns: List<String>,
    private val idOf: (T) -> Long,
    private val bindValues: (SupportSQLiteStatement, T) -> Unit,
    private val read: (Cursor) -> T
) {
    /**
     * For the columns id, a and b, the SQL lists those three columns with VALUES (nullif(?,
     * 0),?,?). columns must not be empty, since repeat with a count of -1 throws.
     */
    private val insertAdapter = object : EntityInsertionAdapter<T>(db) {
        override fun createQuery() = "INSERT OR ABORT INTO `$table` (" +
            columns.joinToString(",") { "`$it`" } + ") VALUES (nullif(?, 0)" + ",?".repeat(columns.size - 1) + ")"

        override fun bind(statement: SupportSQLiteStatement, entity: T) {
            statement.bindLong(1, idOf(entity))
            bindValues(statement, entity)
        }
    }

    /**
     * For the columns id, a and b, this sets all three and ends with WHERE id = ?, so the key goes
     * in position columns.size + 1, which is 4 here.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<T>(db) {
        override fun createQuery() = "UPDATE OR ABORT `$table` SET " +
            columns.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: T) {
            statement.bindLong(1, idOf(entity))
            bindValues(statement, entity)
            statement.bindLong(columns.size + 1, idOf(entity))
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM `$table` WHERE id = ?"
    }

    suspend fun insert(entity: T): Long = CoroutinesRoom.execute(db, true, Callable {
        db.runInTransaction(Callable { insertAdapter.insertAndReturnId(entity) })
    })

    suspend fun update(entity: T) {
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Callable { updateAdapter.handle(entity) }) })
    }

    suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(db, true, Callable {
            // Acquired outside the transaction and released in finally, so a failing delete still
            // returns the statement for reuse.
            val statement = deleteStatement.acquire()
            try {
                statement.bindLong(1, id)
                db.runInTransaction(Callable { statement.executeUpdateDelete() })
            } finally {
                deleteStatement.release(statement)
            }
        })
    }

    suspend fun findById(id: Long): T? =
        queryById("SELECT * FROM `$table` WHERE id = ?", id) { if (it.moveToFirst()) read(it) else null }

    /**
     * Runs [sql], whose one parameter is the id, and maps the cursor; the cursor and the query are
     * released afterwards.
     */
    suspend fun <R> queryById(sql: String, id: Long, map: (Cursor) -> R): R {
        // The query is acquired and bound before execute, and passing false runs the read without
        // a transaction. map must finish with the cursor, because use closes it as soon as map
        // returns.
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, id)
        return CoroutinesRoom.execute(db, false, Callable {
            try {
                DBUtil.query(db, query, false, null).use { map(it) }
            } finally {
                query.release()
            }
        })
    }
}

/**
 * These helpers look up the column by name on every call, and getColumnIndexOrThrow throws when
 * the column is missing.
 */
internal fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))

internal fun Cursor.float(column: String) = getFloat(getColumnIndexOrThrow(column))

internal fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))

internal fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))
