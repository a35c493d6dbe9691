/*
 * Opens one Room database file for the SDK and hands out its four DAOs, each created on first
 * access through a Kotlin lazy and reused afterwards.
 */
package com.brivirel.bigfoot.local.db

import android.content.Context
import androidx.room.Room

internal class DatabaseHolder(context: Context) {

    companion object {
        private const val DATABASE_NAME = "bigfoot_database.db"
    }

    /**
     * build() only configures the database; Room opens the file on its first query.
     */
    private val database = Room.databaseBuilder(
        context, BigFotDatabase::class.java, DATABASE_NAME
    ).build()

    private val userSessionDaoHolder = lazy { database.userSessionDao() }

    private val eventDaoHolder = lazy { database.eventDao() }

    private val seriesDaoHolder = lazy { database.seriesDao() }

    private val seriesEventDaoHolder = lazy { database.seriesEventDao() }

    val userSessionDao
        get() = userSessionDaoHolder.value

    val eventDao
        get() = eventDaoHolder.value

    val seriesDao
        get() = seriesDaoHolder.value

    val seriesEventDao
        get() = seriesEventDaoHolder.value

}
