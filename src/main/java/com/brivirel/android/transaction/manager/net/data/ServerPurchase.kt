package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/** Данные для передачи на сервер для валидации покупки. */
@Keep
internal class ServerPurchase(
    val type: ServerPurchaseType,
    val purchaseToken: String?,
    val orderId: String?,
    val productId: String,
    val bundleId: String?,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnMarket: Boolean,
    val billingType: ServerBillingType,
    val subscriptionId: String?
)
