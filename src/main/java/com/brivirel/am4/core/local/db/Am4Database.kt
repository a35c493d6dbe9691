/*
 * Abstract Room database with one DAO per table. Am4Database_Impl builds each DAO on first request
 * and then returns that same instance every time.
 */
package com.brivirel.am4.core.local.db

import androidx.room.RoomDatabase
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.VersionDao

/**
 * AM4 local store: app versions, their sessions and the sessions' events.
 */
abstract class Am4Database : RoomDatabase() {
    abstract fun sessionDao(): SessionDao

    abstract fun eventDao(): EventDao

    abstract fun versionDao(): VersionDao
}
