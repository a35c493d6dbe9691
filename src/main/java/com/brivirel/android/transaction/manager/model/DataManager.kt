/*
 * DataManager keeps a local Room history of purchases in step with the billing store and with
 * server verification results. loadPurchasesDataToVerify reads purchases from the BillingManager
 * and merges them into the history through storePurchases. It then uses the saved next-check time
 * to decide whether a new verification is needed. After verification, handleVerificationResult
 * either applies the server result, or builds a result from local rows. Applying the server result
 * means saving the next-check time, matching server entries to rows, updating or deleting those
 * rows and adding product details. The database and PlatformPrefs are shared by every method, and
 * DAO calls are made directly on the calling coroutine or thread.
 */
package com.brivirel.android.transaction.manager.model

import android.content.Context
import androidx.room.Room
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.BillingManager.ProductType
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.android.billing.abstraction.SkuDetailsListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.transaction.manager.db.MIGRATION_1_2
import com.brivirel.android.transaction.manager.db.MIGRATION_2_3
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.util.PlatformPrefs
import com.brivirel.android.transaction.manager.util.TransactionEvents
import com.brivirel.android.transaction.manager.util.toProductDetails
import com.brivirel.android.transaction.manager.util.toPurchaseEntity
import com.brivirel.android.transaction.manager.util.toPurchaseEntityFromVerification
import com.brivirel.android.transaction.manager.util.toPurchaseRecord
import com.brivirel.android.transaction.manager.util.toPurchaseRecord
import com.brivirel.android.transaction.manager.util.toPurchasesVerification
import com.brivirel.android.transaction.manager.util.toStatus
import com.brivirel.android.transaction.manager.util.toVerificationBillingType
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as a CoroutineScope over the supplied coroutineContext; the database is built once from
 * dbFactory when the instance is constructed.
 */
internal class DataManager(
    context: Context,
    override val coroutineContext: CoroutineContext,
    private val prefs: PlatformPrefs,
    dbFactory: DatabaseFactory = DefaultDatabaseFactory(),
) : CoroutineScope {

    /**
     * Single database instance used by every method below; the purchase history table and the
     * next-check-time table both live here.
     */
    private val database = dbFactory.createDatabase(context)

    /**
     * Create the list of [PurchaseData]
     */
    private fun addPurchasedItems(
        purchases: List<Purchase2>,
        items: MutableList<PurchaseData>,
        purchaseType: PurchaseType,
        store: Store,
    ) {
        // Only purchases in the PURCHASED state are kept, so pending or other states never reach
        // the history or the verification request.
        purchases
            .filter { it.purchaseState == Purchase2.PurchaseState.PURCHASED }
            .forEach {
                // When the product id matches the product of prefs.nonTrackedPurchaseEvent, a
                // fixed version string is used; otherwise the version comes from the stored
                // history row.
                val sdkVersion = if (prefs.nonTrackedPurchaseEvent?.productId == it.sku) {
                    "2.25.1"
                } else {
                    // Null when no history row exists for this sku, and toPurchaseRecord then
                    // receives a null sdkVersion.
                    database.purchaseHistoryDao.getByProductId(it.sku)?.sdkVersion
                }

                items.add(it.toPurchaseRecord(purchaseType, sdkVersion, store))
            }
    }

    /**
     * Update data based on the result of verification and prepare them to create the [PurchasesVerification] object
     */
    suspend fun prepareServerVerification(
        billingManager: BillingManager,
        result: ServerPurchaseVerificationResult,
    ): PurchasesVerification {
        // The next-check time is saved before matching, and it is saved even when it is null,
        // which empties that table.
        saveNextCheckTime(result.nextCheckTime)

        // One snapshot is shared by both passes, so a row deleted while matching inapps is still
        // present in dbData during the subscriptions pass.
        val dbData = database.purchaseHistoryDao.getAll()
        val inapps = matchServerVerifications(dbData, result.inapps)
        val subs = matchServerVerifications(dbData, result.subscriptions)

        // The result is rebuilt with the filtered lists, which drop server entries whose rows were
        // deleted, while user and nextCheckTime stay as received; sku details are then added.
        return prepareResult(
            billingManager,
            ServerPurchaseVerificationResult(subs, inapps, result.user, result.nextCheckTime).toPurchasesVerification()
        )
    }

    /**
     * Handle result of verification:
     *    a valid status with a server result returns the prepared server data,
     *    otherwise the result status is returned with purchases built from the local data
     */
    suspend fun handleVerificationResult(
        billingManager: BillingManager,
        result: InternalVerificationResult,
        items: List<PurchaseData>,
    ): VerificationResult {
        val status = result.status
        val serverResult = result.serverVerificationResult

        // Server data is used only when the status is VALID and a server result exists; a VALID
        // status with a null server result falls through to local data.
        return if (status == Status.VALID && serverResult != null) {
            VerificationResult(
                status,
                prepareServerVerification(billingManager, serverResult)
            )
        } else {
            VerificationResult(result.status, result.buildPurchasesVerification(items))
        }
    }

    /**
     * Maps every history row, whatever its store, to a PurchaseData.
     */
    fun getAllPurchases(): List<PurchaseData> {
        return database.purchaseHistoryDao.getAll().map { it.toPurchaseRecord() }
    }

    suspend fun loadPurchasesDataToVerify(
        billingManager: BillingManager,
        request: PurchaseDataRequest
    ): List<PurchaseData>? {
        val purchases = loadPurchasesFromBillingClient(billingManager)
        val manualPurchases = request.items

        // Snapshot taken before storing, so it can be compared with the table afterwards to see
        // whether anything changed.
        val prevDbPurchases = database.purchaseHistoryDao.getAll()

        // save data about current purchases to the local storage
        storePurchases(purchases, billingManager.billingType)
        // Manually supplied items are stored only when the request names a store; otherwise they
        // are ignored here.
        request.store?.let {
            storePurchases(manualPurchases, it)
        }

        // get updated data about purchases
        val allPurchases = database.purchaseHistoryDao.getAll()
        val nextCheckTime = database.purchaseDataDao.getNextTimeToCheck()

        // Any row still in CANNOT_VERIFY forces a new verification even before the next-check
        // time.
        val hasCannotVerifyStatus = allPurchases.any { it.validationStatus == Status.CANNOT_VERIFY }
        // A null next-check time becomes 0, so it is never in the future and the list is always
        // returned. For example, if the time is an hour ahead and the history is unchanged with no
        // CANNOT_VERIFY rows, null is returned and verification is skipped. An empty history also
        // returns null while the time is in the future.
        if ((nextCheckTime?.nextTimeToCheck ?: 0L) >= System.currentTimeMillis() &&
            (allPurchases.isEmpty() || (!hasCannotVerifyStatus && prevDbPurchases == allPurchases))
        ) {
            return null
        } else {
            // Returns the whole history after storing, not only the purchases just read from the
            // store.
            return allPurchases.map { it.toPurchaseRecord() }
        }
    }

    suspend fun loadPurchasesFromBillingClient(billingManager: BillingManager): List<PurchaseData> {
        // Subscriptions are queried first, then in-app products, and both are tagged with the
        // manager's current billingType as their store.
        return mutableListOf<PurchaseData>().apply {
            val purchasesSubs = billingManager.getPurchasesSuspend(ProductType.SUBS)
            Timber.tag("TransactionManager").d("subscriptions on market ${purchasesSubs.purchasesList}")

            val purchasesInApps = billingManager.getPurchasesSuspend(ProductType.INAPP)
            Timber.tag("TransactionManager").d("inapps on market ${purchasesInApps.purchasesList}")

            val billingType = billingManager.billingType
            addPurchasedItems(purchasesSubs.purchasesList, this, PurchaseType.SUBSCRIPTION, billingType)
            addPurchasedItems(purchasesInApps.purchasesList, this, PurchaseType.INAPP, billingType)
        }
    }

    suspend fun loadInAppSkuDetails(
        billingManager: BillingManager,
        inapps: List<InAppVerification>
    ): List<InAppVerification> {
        val skuList = inapps.map { it.productId }
        val params = SkuDetailsParams(ProductType.INAPP, skuList)
        // When the query yields a null list, the input is returned unchanged and no product is
        // attached.
        val skuDetailsResult = querySkuDetails(billingManager, params) ?: return inapps

        // Only VALID items are enriched; an item with no matching sku detail gets product set to
        // null, replacing any existing value.
        return inapps.map { item ->
            if (item.validationStatus == Status.VALID) {
                val product = skuDetailsResult.find { it.sku == item.productId }?.toProductDetails()
                item.copy(product = product)
            } else {
                item
            }
        }
    }

    suspend fun loadSubscriptionSkuDetails(
        billingManager: BillingManager,
        subscriptions: List<SubscriptionVerification>
    ): List<SubscriptionVerification> {
        val skuList = subscriptions.map { it.productId }
        val params = SkuDetailsParams(ProductType.SUBS, skuList)
        val skuDetailsResult = querySkuDetails(billingManager, params) ?: return subscriptions

        // Same rule as for in-app items: VALID entries get product from the matching sku detail,
        // or null when none matches, and others are left as they are.
        return subscriptions.map { item ->
            if (item.validationStatus == Status.VALID) {
                val product = skuDetailsResult.find { it.sku == item.productId }?.toProductDetails()
                item.copy(product = product)
            } else {
                item
            }
        }
    }

    /**
     * Each item is looked up by product id in the history. A missing row falls back to the
     * result's own status, with isActive set to true, and the user is always an empty BillingUser.
     */
    private fun InternalVerificationResult.buildPurchasesVerification(purchaseData: List<PurchaseData>): PurchasesVerification {
        val subscriptions = purchaseData.filter { it.type == PurchaseType.SUBSCRIPTION }.map { item ->
            val dboFromDb = database.purchaseHistoryDao.getByProductId(item.productId)
            SubscriptionVerification(
                productId = item.productId,
                validationStatus = dboFromDb?.validationStatus ?: this.status,
                isActive = dboFromDb?.isActive ?: true,
                billingType = item.billingType.toVerificationBillingType()
            )
        }

        val inApps = purchaseData.filter { it.type == PurchaseType.INAPP }.map { item ->
            val dboFromDb = database.purchaseHistoryDao.getByProductId(item.productId)
            InAppVerification(
                productId = item.productId,
                validationStatus = dboFromDb?.validationStatus ?: this.status,
                isActive = dboFromDb?.isActive ?: true,
                billingType = item.billingType.toVerificationBillingType()
            )
        }

        return PurchasesVerification(
            subscriptions = subscriptions,
            inapps = inApps,
            user = BillingUser(emptyList())
        )
    }

    /**
     * Subscription details are loaded before in-app details, each through its own product query,
     * and the user is copied unchanged.
     */
    suspend fun prepareResult(
        billingManager: BillingManager,
        verification: PurchasesVerification
    ): PurchasesVerification {
        val subscriptions = loadSubscriptionSkuDetails(billingManager, verification.subscriptions)
        val inapps = loadInAppSkuDetails(billingManager, verification.inapps)

        return PurchasesVerification(
            subscriptions,
            inapps,
            verification.user
        )
    }

    private suspend fun querySkuDetails(
        billingManager: BillingManager,
        params: SkuDetailsParams
    ): List<SkuDetails2>? {
        // Suspends until the listener is called, turning the callback API into a returned value.
        return suspendCoroutine { continuation ->
            billingManager.queryProductDetails(params, SkuDetailsCallback(continuation))
        }
    }

    private class SkuDetailsCallback(
        private val continuation: Continuation<List<SkuDetails2>?>
    ) : SkuDetailsListener {
        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: List<SkuDetails2>?) {
            // The BillingResult is not checked; only the list is passed on, and a null list makes
            // the callers keep their items unchanged.
            continuation.resume(skuDetails)
        }
    }

    /**
     * Insert purchases into the local database
     * Method adds **new entities** to database and **update the data of existing**
     */
    internal fun storePurchases(purchases: List<PurchaseData>, store: Store) {
        // Only rows belonging to the given store are compared, so purchases from other stores are
        // neither updated nor flagged.
        val storedPurchases = database.purchaseHistoryDao.getByBillingType(store)

        // A purchase counts as new only when no stored row matches it by product id or by purchase
        // token.
        val newPurchases = purchases
            .filter { purchase ->
                val alreadyStored = storedPurchases.find {
                    (purchase.productId == it.productId) || (purchase.purchaseToken == it.purchaseToken)
                }
                alreadyStored == null
            }
            .map { it.toPurchaseEntity() }

        // A stored row with no matching purchase is kept but flagged existOnGoogle = false; with
        // an empty purchases list every row of this store is flagged. A matched row takes the
        // purchase's current fields. For example, a row for product A with token X, and a purchase
        // for A with token Y, updates the row to token Y.
        val updatedPurchases = storedPurchases.map { stored ->
            val purchase = purchases.find {
                stored.productId == it.productId || stored.purchaseToken == it.purchaseToken
            } ?: return@map stored.copy(
                existOnGoogle = false,
            )

            stored.copy(
                productId = purchase.productId,
                type = purchase.type,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                bundleId = purchase.bundleId,
                developerPayload = purchase.developerPayload,
                existOnGoogle = true,
            )
        }

        // New rows are by construction those with no match, so the inserted and updated sets never
        // describe the same purchase.
        database.purchaseHistoryDao.insertAll(newPurchases)
        database.purchaseHistoryDao.updateAll(updatedPurchases)
    }

    /**
     * Match server verifications with local purchases
     */
    internal fun <T : ServerVerification> matchServerVerifications(
        dbData: List<PurchaseDataDbo>,
        serverVerifications: List<T>?,
    ): List<T>? {
        // A mutable copy is taken so entries can be removed from the result while the original
        // list is iterated; a null input returns null.
        val actualServerVerifications = serverVerifications?.toMutableList()

        serverVerifications?.forEach { verification ->
            val stored = dbData.find { verification.productId == it.productId || verification.token == it.purchaseToken }

            when {
                // No row matches by product id or token: nothing is updated here, but the check
                // below may insert a row.
                stored == null -> null
                // The server asks for removal and the purchase is no longer in the store, so the
                // row is deleted and the entry dropped from the returned list.
                verification.remove && !stored.existOnGoogle -> {
                    database.purchaseHistoryDao.delete(stored)
                    actualServerVerifications?.remove(verification)
                }
                else -> {
                    // Removal requested for a purchase still in the store: an event is tracked,
                    // and the entry is kept with its status updated like any other.
                    if (verification.remove && stored.existOnGoogle) {
                        TransactionEvents.trackRemoveExistingPurchase(verification.productId)
                    }
                    updateVerificationStatus(verification, stored)
                }
            }

            // Unmatched entries of a custom billing type are added to the history from the server
            // data; unmatched entries of other types are only returned.
            if (stored == null && verification.billingType is ServerBillingType.CustomBillingType) {
                database.purchaseHistoryDao.insertAll(listOf(verification.toPurchaseEntityFromVerification()))
            }
        }

        return actualServerVerifications
    }

    internal fun saveNextCheckTime(nextCheckTime: Long?) {
        // The table is cleared first, so at most one next-check time is kept; a null value leaves
        // it empty, and the next load is then never skipped.
        database.purchaseDataDao.clear()
        nextCheckTime?.let {
            database.purchaseDataDao.insert(NextTimeToCheckDbo(nextTimeToCheck = it))
        }
    }

    internal fun updateVerificationStatus(
        verification: ServerVerification,
        stored: PurchaseDataDbo
    ) {
        // The status always comes from the server, while isActive keeps the stored value when the
        // server sends no data.
        database.purchaseHistoryDao.update(
            stored.copy(
                validationStatus = verification.validationStatus.toStatus(),
                isActive = verification.data?.active ?: stored.isActive
            )
        )
    }

    /**
     * Lets callers supply how the database is created instead of the default Room builder.
     */
    interface DatabaseFactory {
        fun createDatabase(context: Context): TransactionManagerDatabase
    }

    class DefaultDatabaseFactory : DatabaseFactory {
        override fun createDatabase(context: Context): TransactionManagerDatabase {
            // Opens the named Room database and registers the 1→2 and 2→3 migrations so older
            // stored schemas are upgraded rather than failing to open.
            return Room.databaseBuilder(
                context,
                TransactionManagerDatabase::class.java,
                TransactionManagerDatabase.DATABASE_NAME
            ).addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
            ).build()
        }
    }
}
