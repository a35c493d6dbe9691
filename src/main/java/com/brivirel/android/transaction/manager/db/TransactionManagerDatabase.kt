/*
 * Room database holding the purchase_data table and the next-time-to-check table. The registered
 * converters turn Store, PurchaseType and Status into text columns. Callers reach rows through the
 * two abstract DAO properties, whose implementations Room generates.
 */
package com.brivirel.android.transaction.manager.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.transaction.manager.db.model.converter.BillingTypeConverter
import com.brivirel.android.transaction.manager.db.model.converter.PurchaseTypeConverter
import com.brivirel.android.transaction.manager.db.model.converter.StatusConverter
import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo

/**
 * With exportSchema = false, Room writes no schema JSON at build time.
 */
@Database(
    entities = [NextTimeToCheckDbo::class, PurchaseDataDbo::class],
    version = TransactionManagerDatabase.DATABASE_VERSION,
    exportSchema = false
)
@TypeConverters(
    PurchaseTypeConverter::class,
    StatusConverter::class,
    BillingTypeConverter::class
)
internal abstract class TransactionManagerDatabase : RoomDatabase() {

    abstract val purchaseDataDao: NextTimeToCheckDao

    abstract val purchaseHistoryDao: PurchaseDataDao

    companion object {
        /**
         * Must equal the version the last migration ends at, currently 3 from MIGRATION_2_3. Raise
         * it together with each new Migration.
         */
        const val DATABASE_VERSION = 3
        const val DATABASE_NAME = "platforms_transaction_manager.db"
    }
}
