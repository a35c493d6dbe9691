/*
 * Opens the content database on first use and passes Room's change notifications for the content
 * table on to an optional listener.
 */
package com.brivirel.android.web.internal.db

import android.app.Application
import androidx.room.InvalidationTracker
import androidx.room.Room
import com.brivirel.android.web.internal.db.content.CONTENT_TABLE_NAME
import com.brivirel.android.web.internal.db.content.ContentInfoDao

class DatabaseHolder(
    app: Application,
    private val listener: InvalidationListener?
) {

    interface InvalidationListener {

        fun onInvalidated()
    }

    /**
     * Lazy, so the database is not opened and the observer is not registered until contentDao is
     * first read.
     */
    private val database: DatabaseApi by lazy {
        Room.databaseBuilder(app, DatabaseApi::class.java, DatabaseApi.DATABASE_NAME)
            .build()
            .also {
                it.invalidationTracker.addObserver(object : InvalidationTracker.Observer(CONTENT_TABLE_NAME) {

                    override fun onInvalidated(tables: Set<String>) {
                        listener?.onInvalidated()
                    }
                })
            }
    }

    val contentDao: ContentInfoDao by lazy { database.getContentDao() }
}
