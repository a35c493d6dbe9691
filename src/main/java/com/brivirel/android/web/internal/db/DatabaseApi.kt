/*
 * Room database holding the single content table; it exposes that table's DAO and the file name
 * the database is stored under.
 */
package com.brivirel.android.web.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brivirel.android.web.internal.db.content.ContentInfo
import com.brivirel.android.web.internal.db.content.ContentInfoDao

@Database(entities = [ContentInfo::class], version = 1, exportSchema = false)
abstract class DatabaseApi : RoomDatabase() {
    abstract fun getContentDao(): ContentInfoDao

    companion object {
        const val DATABASE_NAME = "web-content.db"
    }
}
