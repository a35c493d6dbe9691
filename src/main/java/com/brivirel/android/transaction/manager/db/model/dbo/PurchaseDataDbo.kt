package com.brivirel.android.transaction.manager.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * Columns billing_type and subscription_id were added by MIGRATION_1_2 and MIGRATION_2_3; changing
 * any column needs a new migration and a DATABASE_VERSION bump.
 */
@Entity(tableName = "purchase_data")
internal data class PurchaseDataDbo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "purchase_type")
    val type: PurchaseType,
    @ColumnInfo(name = "purchase_token")
    val purchaseToken: String?,
    @ColumnInfo(name = "order_id")
    val orderId: String?,
    @ColumnInfo(name = "bundle_id")
    val bundleId: String?,
    @ColumnInfo(name = "developer_payload")
    val developerPayload: String?,
    @ColumnInfo(name = "exists_on_google")
    val existOnGoogle: Boolean,
    @ColumnInfo(name = "sdk_version")
    val sdkVersion: String?,
    @ColumnInfo(name = "validation_status")
    val validationStatus: Status = Status.CANNOT_VERIFY,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean = true,
    @ColumnInfo(name = "billing_type")
    val billingType: Store,
    @ColumnInfo(name = "subscription_id")
    val subscriptionId: String? = null,
)
