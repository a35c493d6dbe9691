/*
 * Converts purchase and verification data between the billing abstraction, the local database, the
 * network layer and the verification API, with one extension function per direction. Store
 * purchases enter through toPurchaseRecord, are saved as PurchaseDataDbo and read back, and go to
 * the server through toServerPurchase. Server verification results come back through
 * toPurchasesVerification, which calls the per-item, status and billing-type mappers. Billing type
 * has three parallel sealed shapes (Store, ServerBillingType and the verification BillingType),
 * each with Google, Huawei and a named custom variant, and the functions near the end convert
 * between them. The functions keep no state of their own; only the verification-to-entity and
 * device-data mappers read from TransactionManager2, and only the device-data mapper reads
 * MosaicIdStore.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.MosaicIdStore
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.transaction.manager.core.TransactionManager2
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistoryItem
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingAccount
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.InAppVerificationData
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import org.json.JSONObject

/**
 * Keeps id and sourceApp as they are and converts only the billing type, through the
 * server-to-verification bridge.
 */
internal fun ServerBillingAccount.toBillingAccount(): BillingAccount {
    return BillingAccount(
        id = id,
        billingType = billingType.toVerificationBillingTypeFromServer(),
        sourceApp = sourceApp
    )
}

/**
 * Can be called on a null receiver: a missing user or a null accounts list both give a BillingUser
 * with an empty account list, so the result is never null.
 */
internal fun ServerBillingUser?.toBillingUser(): BillingUser {
    val accounts = this?.accounts?.map { it.toBillingAccount() } ?: emptyList()
    return BillingUser(accounts = accounts)
}

/**
 * The when is exhaustive, so a new ServerBillingType subtype will not compile until it is mapped
 * here. The custom variant keeps its name, so CustomBillingType("x") becomes CustomStore("x").
 */
internal fun ServerBillingType.toAbstractionBillingType(): Store {
    return when (val serverBillingType = this) {
        ServerBillingType.GoogleBillingType -> Store.GoogleStore
        ServerBillingType.HuaweiBillingType -> Store.HuaweiStore
        is ServerBillingType.CustomBillingType -> Store.CustomStore(serverBillingType.name)
    }
}

/**
 * The price is stored in micro-units: a priceAmountMicros of 4_990_000 divided by 1_000_000.0
 * gives 4.99. The floating-point divisor keeps the fraction that integer division would drop.
 */
internal fun SkuDetails2.toProductDetails(): ProductDetails {
    return ProductDetails(
        period = period,
        price = priceAmountMicros / 1000_000.0,
        currency = priceCurrencyCode
    )
}

/**
 * Builds the in-memory record for a store purchase. The store's sku becomes productId and
 * packageName becomes bundleId, while the type, SDK version and billing type come from the caller.
 */
internal fun Purchase2.toPurchaseRecord(
    purchaseType: PurchaseType,
    sdkVersion: String?,
    billingType: Store
): PurchaseData {
    // existOnGoogle is always true here, unlike entries built from server verification, which set
    // it to false.
    return PurchaseData(
        type = purchaseType,
        purchaseToken = purchaseToken,
        orderId = orderId,
        productId = sku,
        bundleId = packageName,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnGoogle = true,
        billingType = billingType,
        subscriptionId = subscriptionId
    )
}

/**
 * Copies every field of the record except existOnGoogle, which comes from the parameter instead of
 * the record and defaults to true.
 */
internal fun PurchaseData.toPurchaseEntity(existOnGoogle: Boolean = true): PurchaseDataDbo {
    return PurchaseDataDbo(
        productId = productId,
        type = type,
        purchaseToken = purchaseToken,
        bundleId = bundleId,
        developerPayload = developerPayload,
        orderId = orderId,
        sdkVersion = sdkVersion,
        billingType = billingType,
        existOnGoogle = existOnGoogle,
        subscriptionId = subscriptionId
    )
}

/**
 * Reverses toPurchaseEntity field by field, so a record read back keeps whatever existOnGoogle was
 * stored.
 */
internal fun PurchaseDataDbo.toPurchaseRecord() = PurchaseData(
    type = type,
    purchaseToken = purchaseToken,
    orderId = orderId,
    productId = productId,
    bundleId = bundleId,
    developerPayload = developerPayload,
    sdkVersion = sdkVersion,
    existOnGoogle = existOnGoogle,
    billingType = billingType,
    subscriptionId = subscriptionId
)

/**
 * Builds a database entry for a purchase known only from server verification: order id, developer
 * payload and subscription id are null and existOnGoogle is false.
 */
internal fun ServerVerification.toPurchaseEntityFromVerification(sdkVersion: String? = null): PurchaseDataDbo {
    // Any verification that is not a ServerSubscriptionVerification is stored as INAPP.
    val type = if (this is ServerSubscriptionVerification) {
        PurchaseType.SUBSCRIPTION
    } else {
        PurchaseType.INAPP
    }

    // The verification token fills both productId and purchaseToken. bundleId is null when
    // TransactionManager2.storage is unset, and isActive is false when the verification has no
    // data.
    return PurchaseDataDbo(
        productId = token,
        type = type,
        purchaseToken = token,
        bundleId = TransactionManager2.storage?.apiKey,
        developerPayload = null,
        orderId = null,
        sdkVersion = sdkVersion,
        existOnGoogle = false,
        isActive = data?.active ?: false,
        billingType = billingType.toAbstractionBillingType(),
        subscriptionId = null
    )
}

/**
 * Unlike the entity mapper, this reports a verification without data as active (isActive defaults
 * to true) and leaves data null.
 */
internal fun ServerInAppVerification.toInAppVerification(): InAppVerification {
    return InAppVerification(
        productId = productId,
        validationStatus = validationStatus.toStatus(),
        isActive = data?.active ?: true,
        billingType = billingType.toVerificationBillingTypeFromServer(),
        data = data.toInAppVerificationData()
    )
}

/**
 * Returns null for a null receiver; otherwise keeps only buyTime.
 */
internal fun ServerInAppVerificationData?.toInAppVerificationData(): InAppVerificationData? {
    if (this == null) return null
    return InAppVerificationData(buyTime = buyTime)
}

/**
 * Same rules as toInAppVerification: missing data means active with null data, and the status and
 * billing type go through their own mappers.
 */
internal fun ServerSubscriptionVerification.toSubscriptionVerification(): SubscriptionVerification {
    return SubscriptionVerification(
        productId = productId,
        validationStatus = validationStatus.toStatus(),
        isActive = data?.active ?: true,
        billingType = billingType.toVerificationBillingTypeFromServer(),
        data = data.toSubscriptionVerificationData()
    )
}

/**
 * Returns null for null input; otherwise copies the times, trial flag and cancel reason and
 * converts the server status enum.
 */
internal fun ServerSubscriptionVerificationData?.toSubscriptionVerificationData(): SubscriptionVerificationData? {
    if (this == null) return null
    return SubscriptionVerificationData(
        buyTime = buyTime,
        isTrial = isTrial,
        expirationTime = expirationTime,
        status = subscriptionStatus.toSubscriptionStatus(),
        cancelReason = cancelReason
    )
}

/**
 * Entry point for a verification response: a null subscriptions or inapps list becomes an empty
 * list, and user is always filled because toBillingUser accepts null.
 */
internal fun ServerPurchaseVerificationResult.toPurchasesVerification(): PurchasesVerification {
    return PurchasesVerification(
        subscriptions = subscriptions?.map { it.toSubscriptionVerification() }.orEmpty(),
        inapps = inapps?.map { it.toInAppVerification() }.orEmpty(),
        user = user.toBillingUser()
    )
}

/**
 * Maps each status one to one; because the when is exhaustive, a new server status will not build
 * until it has a matching SubscriptionStatus.
 */
internal fun ServerSubscriptionStatus.toSubscriptionStatus(): SubscriptionStatus {
    return when (this) {
        ServerSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
        ServerSubscriptionStatus.ON_GRACE -> SubscriptionStatus.ON_GRACE
        ServerSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
        ServerSubscriptionStatus.ON_PAUSE -> SubscriptionStatus.ON_PAUSE
        ServerSubscriptionStatus.CANCELLED -> SubscriptionStatus.CANCELLED
    }
}

/**
 * Maps the three validation outcomes one to one, keeping CANNOT_VERIFY separate from INVALID.
 */
internal fun ServerValidationStatus.toStatus(): Status {
    return when (this) {
        ServerValidationStatus.VALID -> Status.VALID
        ServerValidationStatus.INVALID -> Status.INVALID
        ServerValidationStatus.CANNOT_VERIFY -> Status.CANNOT_VERIFY
    }
}

/**
 * Outgoing form of a stored record: existOnGoogle is sent as the server's existOnMarket field, and
 * the enums are converted to their server forms.
 */
internal fun PurchaseData.toServerPurchase(): ServerPurchase {
    return ServerPurchase(
        type = type.toServerPurchaseType(),
        purchaseToken = purchaseToken,
        orderId = orderId,
        productId = productId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnMarket = existOnGoogle,
        billingType = billingType.toServerBillingType(),
        subscriptionId = subscriptionId
    )
}

/**
 * Converts both lists element by element and keeps their order; empty lists stay empty.
 */
internal fun PurchaseHistory.toServerPurchaseHistory(): ServerPurchaseHistory {
    return ServerPurchaseHistory(
        subscriptions = subscriptions.map { it.toServerPurchaseHistoryItem() },
        inapps = inapps.map { it.toServerPurchaseHistoryItem() }
    )
}

/**
 * Passes the four history fields through unchanged.
 */
internal fun PurchaseHistoryItem.toServerPurchaseHistoryItem() = ServerPurchaseHistoryItem(
    sku = sku,
    purchaseToken = purchaseToken,
    purchaseTime = purchaseTime,
    developerPayload = developerPayload
)

/**
 * Reverses toAbstractionBillingType, so a custom store's name is kept through a round trip to the
 * server and back.
 */
internal fun Store.toServerBillingType(): ServerBillingType {
    return when (this) {
        Store.GoogleStore -> ServerBillingType.GoogleBillingType
        Store.HuaweiStore -> ServerBillingType.HuaweiBillingType
        is Store.CustomStore -> ServerBillingType.CustomBillingType(this.name)
    }
}

/**
 * Same three-way split as toAbstractionBillingType, but targets the verification API's
 * BillingType. It is written fully qualified because BillingType is not imported here.
 */
internal fun ServerBillingType.toVerificationBillingTypeFromServer(): com.brivirel.android.verification.data.BillingType {
    return when (val serverBillingType = this) {
        ServerBillingType.GoogleBillingType -> com.brivirel.android.verification.data.BillingType.GoogleBillingType
        ServerBillingType.HuaweiBillingType -> com.brivirel.android.verification.data.BillingType.HuaweiBillingType
        is ServerBillingType.CustomBillingType -> com.brivirel.android.verification.data.BillingType.CustomBillingType(
            serverBillingType.name
        )
    }
}

/**
 * Counterpart of toVerificationBillingTypeFromServer that starts from the abstraction Store; when
 * adding a billing type, change both.
 */
internal fun Store.toVerificationBillingType(): com.brivirel.android.verification.data.BillingType {
    return when (this) {
        Store.GoogleStore -> com.brivirel.android.verification.data.BillingType.GoogleBillingType
        Store.HuaweiStore -> com.brivirel.android.verification.data.BillingType.HuaweiBillingType
        is Store.CustomStore -> com.brivirel.android.verification.data.BillingType.CustomBillingType(
            name
        )
    }
}

/**
 * Exhaustive with no default branch, so a new PurchaseType must be added here.
 */
internal fun PurchaseType.toServerPurchaseType(): ServerPurchaseType {
    return when (this) {
        PurchaseType.INAPP -> ServerPurchaseType.INAPP
        PurchaseType.SUBSCRIPTION -> ServerPurchaseType.SUBSCRIPTION
    }
}

/**
 * Builds the device payload from DeviceInfo, config, stored prefs and custom properties. It also
 * reads MosaicIdStore and TransactionManager2 when called, so the result reflects their state at
 * that moment.
 */
internal fun DeviceInfo.toServerDeviceData(
    config: Config,
    prefs: PlatformPrefs,
    customProperties: CustomPropsStore
): ServerDeviceData {
    // trackingEnabled inverts the limit flag: limit-ad-tracking on gives 0, off gives 1.
    // environment is "sandbox" when config.isDebug is set and "production" otherwise. paymentInfo
    // is null without a secret key; otherwise the key is parsed as a JSONObject and serialised
    // again, and the parse throws if the key is not valid JSON.
    return ServerDeviceData(
        gpsAdid = advertisingId,
        idfv = MosaicIdStore.getMosaicId(),
        fbId = facebookAttributionId,
        trackingEnabled = if (isLimitAdTrackingEnabled) 0 else 1,
        bundleId = packageName,
        appVersion = appVersion,
        appVersionShort = appVersion,
        deviceType = screenType,
        deviceName = model,
        osName = platform,
        osVersion = os,
        language = language,
        country = country,
        hardwareName = display,
        cpuType = cpuAbi,
        appToken = config.adjustAppToken,
        environment = if (config.isDebug) "sandbox" else "production",
        androidUuid = uuid,
        adjustClientSdk = adjustVersion,
        adjustSubscriptionVersion = libraryVersion,
        ldTrackId = prefs.trackId,
        adjustId = adid,
        customProperties = customProperties.properties,
        paymentInfo = TransactionManager2.secretKey?.let { key -> JSONObject(key).toString() },
        mosaicAuthId = TransactionManager2.apiKey
    )
}
