/*
 * Moves the Room database from version 1 to 2. It creates four tables with autoincrement ids and
 * adds two text-effect columns to ContentTypeText.
 */
package com.brivirel.logomaker.androidApp.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2() : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps each CREATE from failing when its table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Stroke` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` REAL NOT NULL, `color` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `Shadow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `Glow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `Outline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` REAL NOT NULL, `color` INTEGER NOT NULL)")

        // SQLite requires a default for a NOT NULL column added by ALTER TABLE. Existing text rows
        // therefore get the type 'None' and the id 0.
        database.execSQL("ALTER TABLE `ContentTypeText` ADD COLUMN textEffectType TEXT NOT NULL DEFAULT 'None'")
        database.execSQL("ALTER TABLE `ContentTypeText` ADD COLUMN textEffectId INTEGER NOT NULL DEFAULT 0")
    }
}
