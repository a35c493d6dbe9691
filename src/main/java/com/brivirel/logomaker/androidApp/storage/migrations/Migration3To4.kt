/*
 * Moves the database from version 3 to 4 by adding a NOT NULL imageSource column to
 * ContentTypeImage. Existing rows get the value 'Gallery'.
 */
package com.brivirel.logomaker.androidApp.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4() : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `ContentTypeImage` ADD COLUMN imageSource TEXT NOT NULL DEFAULT 'Gallery'")
    }
}
