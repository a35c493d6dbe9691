package com.brivirel.am4.core.local.db

import android.content.Context
import androidx.room.Room
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.VersionDao

/**
 * Owns the single Room database handle; each instance builds its own connection to the same file,
 * so callers should share one holder. The session's coroutines run on the main thread and save
 * each event as it is raised, so the store is also read and written from there.
 */
class Am4DatabaseHolder(context: Context) {

    private val database: Am4Database =
        Room
            .databaseBuilder(
                context,
                Am4Database::class.java,
                DATABASE_NAME,
            ).allowMainThreadQueries().build()

    /**
     * DAO instances are created on first access and reused afterwards; the lazy delegate is
     * synchronized by default.
     */
    private val sessionDaoLazy = lazy { database.sessionDao() }

    private val eventDaoLazy = lazy { database.eventDao() }

    private val versionDaoLazy = lazy { database.versionDao() }

    val sessionDao: SessionDao
        get() = sessionDaoLazy.value

    val eventDao: EventDao
        get() = eventDaoLazy.value

    val versionDao: VersionDao
        get() = versionDaoLazy.value

    companion object {
        /**
         * Changing this name opens a different file, leaving existing stored sessions behind.
         */
        private const val DATABASE_NAME = "am4_database.db"
    }
}
