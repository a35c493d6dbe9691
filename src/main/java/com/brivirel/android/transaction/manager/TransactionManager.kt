package com.brivirel.android.transaction.manager

import android.app.Application
import android.content.Context
import com.brivirel.android.Platforms
import com.brivirel.android.bigfoot.offer.DelegatingOffer
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.PurchasesListener
import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.billing.abstraction.init.api.TMServerApiLoader
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactoryLoader
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerLoader
import com.brivirel.android.config.AppConfig
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType
import com.brivirel.android.transaction.manager.core.TransactionManager2
import com.brivirel.android.transaction.manager.core.TransactionManagerConfig
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent

object TransactionManager : ModuleInitializer {

  /**
   * Set only in initModule; createBillingClient throws before then.
   */
  private lateinit var billingClientFactory: BillingClientFactory
  lateinit var responseCodeDefiner: ResponseCodeDefiner

  fun createBillingClient(
      context: Context,
      purchasesUpdatedListener: PurchasesListener
  ): BillingManager {
    return billingClientFactory.create(context, purchasesUpdatedListener)
  }

  fun trackEvent(event: PurchaseEvent, offer: DelegatingOffer?) = TransactionManager2.trackPurchase(event, offer)

  fun setLdTrackId(ldTrackId: String) = TransactionManager2.setLdTrackId(ldTrackId)

  override fun initModule(app: Application, config: AppConfig) {
    // Loaders run even without a transaction config, so billing clients stay usable when the
    // server side is off.
    responseCodeDefiner = ResponseCodeDefinerLoader().createResponseCodeDefiner()
    billingClientFactory = BillingClientFactoryLoader().createBillingClientFactory()
    val api: TMServerApi = TMServerApiLoader().createTMServerApi()

    val transactionConfig = config.transactionManager
    // The server-side manager is set up only when the app config carries a transaction section.
    if (transactionConfig != null) {
      val infrastructureConfig = Platforms.infrastructureConfigProvider
      TransactionManager2.initialize(
          TransactionManagerConfig(
              serverKey = transactionConfig.apiKey,
              serverSecret = transactionConfig.apiSecretKey,
              adjustToken = config.adjustConfig.adjustAppToken,
              isABTestEnabled = infrastructureConfig.isABTestEnabled,
              serverUrl = transactionConfig.serverUrl ?: "https://subscriptions.example/",
              serverApi = api,
              isPlatformsPlatformSdkEnabled = infrastructureConfig.isPlatformsSdkEnabled,
              isNeedUpdateStatus = transactionConfig.isNeedUpdateStatus,
              verificationConfig = Platforms.verificationConfig,
              analyticsTracker = infrastructureConfig.analyticsTracker,
          )
      )
      // An empty or null track id is skipped rather than forwarded.
      if (!config.ldTrack.isNullOrEmpty()) setLdTrackId(config.ldTrack)
    }

    // Absence is logged instead of failing, leaving billing usable without server tracking.
    if (transactionConfig == null) {
      ModuleType.TransactionManager.logModuleConfigAbsent()
    }
  }
}
