/*
 * Creates the version, session and event tables, turns on foreign keys on every open, and hands
 * out DAOs that run their SQL through this database. Sessions belong to a version and events
 * belong to a session, and deletes cascade downward. Once foreign keys are on, removing a version
 * row also removes its sessions and their events. The DAO implementations read and write rows
 * through Am4Rows.
 */
package com.brivirel.am4.core.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.EventDaoImpl
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.SessionDaoImpl
import com.brivirel.am4.core.local.db.session.VersionDao
import com.brivirel.am4.core.local.db.session.VersionDaoImpl

/**
 * Hand-written Room implementation of [Am4Database] (loaded by Room by name). Dates are INTEGER
 * milliseconds, flags 0/1, event types their lowercase names.
 */
class Am4Database_Impl : Am4Database() {

    /**
     * Each DAO is created on first request and reused afterwards. It gets this database, so its
     * queries and transactions share the same open helper.
     */
    private val sessionDao by lazy { SessionDaoImpl(this) }
    private val eventDao by lazy { EventDaoImpl(this) }
    private val versionDao by lazy { VersionDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Version numbers are unique text keys, and a session's version_number must match
                // one of them. An event is keyed by session_id plus id, so the same event id can
                // occur in different sessions.
                db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`number` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`number`))")
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, " +
                        "`end_date` INTEGER, `number_in_app` INTEGER NOT NULL, `number_in_version` INTEGER NOT NULL, " +
                        "`is_reported` INTEGER NOT NULL, `version_number` TEXT NOT NULL, PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`version_number`) REFERENCES `version`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, " +
                        "`is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `data` TEXT NOT NULL, " +
                        "PRIMARY KEY(`session_id`, `id`), " +
                        "FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                )
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Records the schema identity hash, which RoomOpenHelper compares against when the
                // file is opened again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Children are dropped before parents, event then session then version, following
                // the direction of the foreign keys.
                db.execSQL("DROP TABLE IF EXISTS `event`")
                db.execSQL("DROP TABLE IF EXISTS `session`")
                db.execSQL("DROP TABLE IF EXISTS `version`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // SQLite leaves foreign keys off on each connection unless asked. Without this
                // line the ON DELETE CASCADE rules would not run.
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Only the three tables are tracked; the empty maps mean there are no shadow tables and no
     * views.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "version", "session", "event")

    override fun clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        assertNotMainThread()
        runInTransaction {
            val db = openHelper.writableDatabase
            // Rows are deleted from child to parent inside one transaction, so no delete leaves an
            // event pointing at a missing session.
            db.execSQL("DELETE FROM `event`")
            db.execSQL("DELETE FROM `session`")
            db.execSQL("DELETE FROM `version`")
        }
    }

    override fun sessionDao(): SessionDao = sessionDao

    override fun eventDao(): EventDao = eventDao

    override fun versionDao(): VersionDao = versionDao

    private companion object {
        const val VERSION = 1
        /**
         * Passed as both the identity hash and the legacy hash, and written to room_master_table
         * when the tables are created.
         */
        const val IDENTITY_HASH = "am4-schema-1"
    }
}
