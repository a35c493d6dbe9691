/*
 * Room row of the purchase_data table, one record per purchase with its token, order and store
 * identifiers, verification status and active flag. Column names are fixed by @ColumnInfo and must
 * match the SQL in the migrations, such as billing_type and subscription_id.
 */
package com.brivirel.android.transaction.manager.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * id is a var defaulting to 0 so Room autogenerates it on insert. The defaults for
 * validationStatus, isActive and subscriptionId apply only in Kotlin constructors, not as SQL
 * column defaults.
 */
@Entity(tableName = "purchase_data")
internal data class PurchaseDataDbo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField var id: Long = 0,
    @ColumnInfo(name = "product_id")
    @JvmField val productId: String,
    @ColumnInfo(name = "type")
    @JvmField val type: PurchaseType,
    @ColumnInfo(name = "purchase_token")
    @JvmField val purchaseToken: String?,
    @ColumnInfo(name = "order_id")
    @JvmField val orderId: String?,
    @ColumnInfo(name = "bundle_id")
    @JvmField val bundleId: String?,
    @ColumnInfo(name = "developer_payload")
    @JvmField val developerPayload: String?,
    @ColumnInfo(name = "exist_on_google")
    @JvmField val existOnGoogle: Boolean,
    @ColumnInfo(name = "sdk_version")
    @JvmField val sdkVersion: String?,
    @ColumnInfo(name = "validation_status")
    @JvmField val validationStatus: Status = Status.CANNOT_VERIFY,
    @ColumnInfo(name = "is_active")
    @JvmField val isActive: Boolean = true,
    @ColumnInfo(name = "billing_type")
    @JvmField val billingType: Store,
    @ColumnInfo(name = "subscription_id")
    @JvmField val subscriptionId: String? = null,
)
