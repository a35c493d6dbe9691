/*
 * Maps Store values to and from the billing_type text column.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.billing.abstraction.data.Store.CustomStore
import com.brivirel.android.billing.abstraction.data.Store.GoogleStore
import com.brivirel.android.billing.abstraction.data.Store.HuaweiStore

class BillingTypeConverter {

    @TypeConverter
    fun serializeBillingType(billingType: Store): String = billingType.name

    @TypeConverter
    fun deserializeBillingType(billingType: String?): Store = when (billingType) {
        null -> GoogleStore
        "google" -> GoogleStore
        "huawei" -> HuaweiStore
        else -> CustomStore(billingType)
    }
}
