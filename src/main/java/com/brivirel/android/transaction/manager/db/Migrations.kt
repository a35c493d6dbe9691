/*
 * Room migrations that each add one column to purchase_data, so existing rows survive the upgrade.
 */
package com.brivirel.android.transaction.manager.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get "google", which BillingTypeConverter reads back as GoogleStore.
        database.execSQL("ALTER TABLE purchase_data ADD COLUMN billing_type TEXT NOT NULL DEFAULT \"google\"")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable, so old rows read back with no subscription id.
        database.execSQL("ALTER TABLE purchase_data ADD COLUMN subscription_id TEXT DEFAULT NULL")
    }
}
