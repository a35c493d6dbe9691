/*
 * Moves the Room database from version 2 to 3. It creates three shape-effect tables and adds an
 * effect type and id to ContentTypeShape.
 */
package com.brivirel.logomaker.androidApp.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3() : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps each CREATE from failing when its table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ShapeEffectStroke` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` REAL NOT NULL, `dash` REAL NOT NULL, `gap` REAL NOT NULL, `offset` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `ShapeEffectShadow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `ShapeEffectGlow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)")

        // The defaults fill existing shape rows, which SQLite needs for NOT NULL added columns;
        // the type is 'None' and the id is 0.
        database.execSQL("ALTER TABLE `ContentTypeShape` ADD COLUMN shapeEffectType TEXT NOT NULL DEFAULT 'None'")
        database.execSQL("ALTER TABLE `ContentTypeShape` ADD COLUMN shapeEffectId INTEGER NOT NULL DEFAULT 0")
    }
}
