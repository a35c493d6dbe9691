/*
 * Stores PurchaseType as its enum constant name in text columns.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter
import com.brivirel.android.transaction.manager.model.data.PurchaseType

class PurchaseTypeConverter {

    @TypeConverter
    fun deserializePurchaseType(name: String): PurchaseType =
        PurchaseType.valueOf(name)

    @TypeConverter
    fun serializePurchaseType(purchaseType: PurchaseType): String = purchaseType.name
}
