/*
 * Drives a purchase offer screen. Construction reads the source and series id from the arguments
 * bundle, builds analytics params and creates a screen tracker. getOrCreateBilling then creates a
 * billing controller bound to an activity. The controller reports back through the Listener
 * callbacks: onInitialized loads products when the controller is ready, onPurchased forwards
 * purchases and onError maps response codes to messages. Results reach the UI through one products
 * state stream and two one-shot event streams, for purchases and for errors. Subclasses supply
 * offerId and fetchProducts; onCreate and onHidden disable Am4Api, and onDestroy re-enables it and
 * releases the controller.
 */
package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.am4.Am4Api
import com.brivirel.am4.action.ActionContext
import com.brivirel.android.bigfoot.offer.OfferCancelFlowType
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderLoader
import com.brivirel.billing.client.OfferScreenTracker
import com.brivirel.billing.client.billing.BillingController
import com.brivirel.billing.client.billing.OfferSource
import com.brivirel.billing.client.billing.ProductIds
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SkuPurchaseInfo
import com.brivirel.sos.LocalizationIds
import com.brivirel.sos.Sos
import com.brivirel.sos.SosLog
import com.brivirel.sos.SosManager
import com.brivirel.sos.core.analytics.PremiumAnalytics
import com.brivirel.sos.core.exceptions.SosConfigException
import com.brivirel.sos.core.exceptions.SosErrorCodeException
import com.brivirel.sos.core.exceptions.SosException
import com.brivirel.sos.core.exceptions.SosHttpException
import com.brivirel.sos.core.exceptions.SosSubscriptionException
import com.brivirel.sos.core.lokalization.BillingFactoryResolver
import com.brivirel.sos.core.lokalization.LocalizedResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

abstract class BaseOfferViewModel(
    val arguments: Bundle?,
    application: Application
) : AndroidViewModel(application), BillingController.Listener {

    /**
     * Stays null until getOrCreateBilling runs and is cleared again in onDestroy.
     */
    protected var billingController: BillingController? = null

    /**
     * Turns billing response codes into string resource ids for getOfferException and onError.
     */
    private val purchaseErrorMessageProvider: PurchaseErrorMessageProvider =
        PurchaseErrorMessageProviderLoader().createProviderFactory().create(
            LocalizationIds.DEFAULT_ERROR,
            LocalizationIds.NETWORK_ERROR,
            LocalizationIds.PURCHASE_ERROR
        )

    /**
     * Its resId is the message posted when onInitialized finds the controller not ready.
     */
    private val localization: LocalizedResource = BillingFactoryResolver().resolveFactory()

    /**
     * The Boolean in the pair is the isSubscription flag from onPurchased.
     */
    private val purchaseEvents = SingleLiveEvent<Pair<Purchase2, Boolean>>()
    val purchaseEventsLiveData: LiveData<Pair<Purchase2, Boolean>> = purchaseEvents

    /**
     * Plain LiveData rather than an event, so an observer that subscribes later still receives the
     * last product list.
     */
    private val productsState = MutableLiveData<ProductsDetails>()
    val productsLiveData: LiveData<ProductsDetails> = productsState

    private val errorEvents = SingleLiveEvent<Throwable>()
    val errorEventsLiveData: LiveData<Throwable> = errorEvents

    /**
     * Null when the bundle has no "source" entry; readers fall back to an empty string with
     * orEmpty.
     */
    private var source: String? = null
    private var analyticsParams: MutableMap<String, String>? = null
    abstract val offerId: String
    /**
     * Called from loadProductsData inside Dispatchers.IO, so blocking work is allowed here.
     */
    protected abstract suspend fun fetchProducts(): ProductIds
    /**
     * Read once during construction, when the tracker is created.
     */
    open val defaultOffer: OfferCancelFlowType
        get() = OfferCancelFlowType.DEFAULT

    /**
     * Runs after the fields declared above it and before billingClient, because Kotlin initializes
     * properties and init blocks in declaration order.
     */
    init {
        initAnalytics()
    }

    // Created after initAnalytics() so that the tracker receives the resolved source
    private var billingClient: OfferScreenTracker? = createBillingClient()

    private fun createOfferSource(): OfferSource =
        OfferSource(offerId, source.orEmpty(), analyticsParams)

    /**
     * subscribe always passes isSubscription = true.
     */
    open fun createPurchaseParams(
        details: SkuDetails2,
        isSubscription: Boolean
    ): SkuPurchaseInfo =
        SkuPurchaseInfo(details, offerId, source.orEmpty(), null, isSubscription, analyticsParams)

    private fun getSeriesId(): String? = arguments?.getString(ARG_SERIES_ID)

    private fun resolveString(@StringRes id: Int): String {
        return getApplication<Application>().getString(id)
    }

    /**
     * Every failure reaches the UI as a SosConfigException carrying only a localized message; the
     * original throwable is not kept.
     */
    protected fun handleError(error: Throwable) {
        val exception = error.getOfferException()
        postError(exception)
    }

    /**
     * A SosErrorCodeException has its errorCode mapped by the provider; any other throwable, for
     * example an IOException, gets DEFAULT_ERROR.
     */
    private fun Throwable.getOfferException(): SosException {
        val messageId = if (this is SosErrorCodeException) {
            purchaseErrorMessageProvider.mapResponseCode(errorCode)
        }
        else {
            LocalizationIds.DEFAULT_ERROR
        }
        return SosConfigException(resolveString(messageId))
    }

    fun logPurchase(productId: String) {
        SosLog.logInfo("Notified about purchase. ProductId = $productId")
    }

    /**
     * A series_id in the arguments selects the three-argument tracker constructor; otherwise the
     * two-argument one is used.
     */
    private fun createBillingClient(): OfferScreenTracker {
        val seriesId: String? = getSeriesId()
        return if (null != seriesId) {
            OfferScreenTracker(seriesId, defaultOffer, source)
        } else {
            OfferScreenTracker(defaultOffer, source)
        }
    }

    /**
     * Calling this again refreshes source and analyticsParams, but the tracker keeps the source it
     * was given at construction.
     */
    protected fun initAnalytics() {
        source = arguments?.getString(ARG_SOURCE)
        analyticsParams = buildAnalyticsParams()
        SosLog.logInfo("SOS activity analytics: source=%s", source.toString())
    }

    /**
     * The load runs on IO and the result is posted back; billingController must already be set,
     * and onInitialized calls this only after checking isReady.
     */
    fun loadProductsData() {
        viewModelScope.launch {
            try {
                val products = withContext(Dispatchers.IO) {
                    billingController!!.loadProducts(fetchProducts(), createOfferSource())
                }
                postProducts(products)
            } catch (e: Throwable) {
                handleError(e)
            }

        }
    }

    open fun onStart() {
        // override if need
    }

    open fun onResume() {
        // override if need
    }

    open fun onPause() {
        // override if need
    }

    open fun onForeground() {
        // override if need
    }

    /**
     * The analytics calls run off the main thread; the tracker gets an empty map when there are no
     * params.
     */
    open fun onShown() {
        viewModelScope.launch(Dispatchers.IO) {
            PremiumAnalytics.instance.trackScreenShown(offerId, source.orEmpty(), analyticsParams)
            billingClient?.trackShown(offerId, analyticsParams ?: HashMap())
            SosLog.logInfo("Subscription screen presented: %s", offerId)
        }
    }

    open fun onHidden() {
        Am4Api.setEnabled(false)
    }

    /**
     * A spot is emitted only when a source was passed in the arguments.
     */
    open fun onClosed() {
        viewModelScope.launch(Dispatchers.IO) {
            PremiumAnalytics.instance.trackScreenClosed(offerId, source.orEmpty(), analyticsParams)
            billingClient?.trackClosed(offerId)
            source?.let { Sos.emitSpot(it) }
            SosLog.logInfo("Subscription screen closed: %s", offerId)
        }
    }

    /**
     * Clearing the field means a later getOrCreateBilling builds a new controller instead of
     * reusing the released one.
     */
    open fun onDestroy() {
        Am4Api.setEnabled(true)
        billingController?.removeListener(this)
        billingController?.release()
        billingController = null
    }

    open fun onBackground() {
        // override if need
    }

    /**
     * A null savedInstance means a first creation rather than a recreation, so shown is tracked
     * once per display, while Am4Api is disabled every time.
     */
    open fun onCreate(savedInstance: Bundle?) {
        if(savedInstance == null) {
            onShown()
        }
        Am4Api.setEnabled(false)
    }

    open fun isBackDisabled(): Boolean = false

    open fun onClick(details: SkuDetails2) {
        viewModelScope.launch(Dispatchers.IO) {
            val productId = details.sku
            PremiumAnalytics.instance.trackOptionSelected(offerId, source.orEmpty(), productId, analyticsParams)
            SosLog.logInfo("Product is clicked: %s", productId)
        }
    }

    /**
     * Errors from creating the controller or starting the purchase both go through handleError.
     */
    fun subscribe(details: SkuDetails2, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val billing = getOrCreateBilling(activity)
                val purchaseParams = createPurchaseParams(details, isSubscription = true)
                billing.purchase(activity, purchaseParams)
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    /**
     * Creating the controller early lets its onInitialized callback trigger product loading before
     * the user acts.
     */
    open fun bindActivity(activity: AppCompatActivity) {
        getOrCreateBilling(activity)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // override if need
    }


    /**
     * postValue lets the IO coroutines call this; delivery happens on the main thread.
     */
    open fun postError(exception: SosException) {
        errorEvents.postValue(exception)
    }

    open fun postPurchase(purchase: Purchase2, isSubscription: Boolean) {
        purchaseEvents.postValue(Pair(purchase, isSubscription))
        logPurchase(purchase.sku)
    }

    open fun postProducts(products: ProductsDetails) {
        productsState.postValue(products)
    }

    // <editor-fold desc="Implementation of BillingController.Listener">
    override fun onInitialized() {
        SosLog.logDebug("SOS activity : onInitialized")
        // A store that is missing answers inside the billing client's constructor, before
        // getOrCreateBilling has assigned billingController: that counts as not ready.
        if (billingController?.isReady == true) {
            loadProductsData()
        } else {
            postError(SosSubscriptionException(getApplication<Application>().getString(localization.resId)))
        }
    }

    /**
     * Codes that the provider does not map produce no error event.
     */
    override fun onError(responseCode: Int, exception: Throwable?) {
        val providedMessageId = purchaseErrorMessageProvider.mapResponseCodeOrNull(responseCode)
        providedMessageId?.let {
            postError(SosHttpException(resolveString(it), responseCode))
        }
    }

    override fun onPurchased(purchase: Purchase2, isSubscription: Boolean) {
        postPurchase(purchase, isSubscription)
    }
    // </editor-fold>

    protected fun buildAnalyticsParams(): MutableMap<String, String> {
        // With null arguments, or a bundle from which ActionContext builds nothing, the result is
        // an empty map.
        return arguments?.let { ActionContext.fromBundle(it)?.toMap()?.toMutableMap() } ?: hashMapOf()
    }

    /**
     * Returns the existing controller; otherwise it creates one, attaches the tracker built at
     * construction and stores it.
     */
    open fun getOrCreateBilling(activity: AppCompatActivity): BillingController {
        return billingController ?: SosManager.createBillingClient(activity, this)
            .attachTracker(billingClient!!)
            .also { billingController = it }
    }

    /**
     * Bundle keys read by initAnalytics and getSeriesId.
     */
    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_SERIES_ID = "series_id"
    }
}
