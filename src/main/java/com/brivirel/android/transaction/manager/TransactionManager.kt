/*
 * Entry point for the transaction module. It builds the billing helpers through their loaders and,
 * when the app config holds a transaction section, configures TransactionManager2 from that
 * section, the Adjust settings and the Platforms infrastructure config. Tracking and ld-track-id
 * calls are passed straight to TransactionManager2.
 */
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
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.analytics.VerificationSelector

object TransactionManager : ModuleInitializer {

  /**
   * Set only in initModule; calling createBillingClient before initModule throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var billingClientFactory: BillingClientFactory
  /**
   * Public and late-initialized, so reading it before initModule also throws.
   */
  lateinit var responseCodeDefiner: ResponseCodeDefiner

  fun createBillingClient(
      context: Context,
      purchasesUpdatedListener: PurchasesListener
  ): BillingManager {
    return billingClientFactory.create(context, purchasesUpdatedListener)
  }

  internal fun trackEvent(event: PurchaseEvent, offer: DelegatingOffer?) = TransactionManager2.track(event, offer)

  fun setLdTrackId(ldTrackId: String) = TransactionManager2.setLdTrackId(ldTrackId)

  /**
   * The three loaders run on every call, even without a transaction section, so the billing
   * factory and response-code definer exist whichever branch follows.
   */
  override fun initModule(app: Application, config: AppConfig) {
    responseCodeDefiner = ResponseCodeDefinerLoader().createResponseCodeDefiner()
    billingClientFactory = BillingClientFactoryLoader().createBillingClientFactory()
    val api: TMServerApi = TMServerApiLoader().createTMServerApi()

    val transactionConfig = config.transactionManager
    // The server URL falls back to a fixed default when the config omits one, and the verification
    // selector falls back to a new VerificationSelector when the infrastructure config has no
    // tracker.
    if (transactionConfig != null) {
      val infrastructureConfig = Platforms.infrastructureConfigProvider
      TransactionManager2.init(
          Config(
              apiKey = transactionConfig.apiKey,
              secretKey = transactionConfig.apiSecretKey,
              adjustAppToken = config.adjust.adjustAppToken,
              isDebug = infrastructureConfig.isABTestEnabled,
              serverUrl = transactionConfig.serverUrl ?: "https://subscriptions.example/",
              tmServerApi = api,
              isServerEncryptionEnabled = infrastructureConfig.isPlatformsSdkEnabled,
              isNeedUpdateStatus = transactionConfig.isNeedUpdateStatus,
              verificationListener = Platforms.verificationConfig,
              verificationToTrackSelector = infrastructureConfig.analyticsTracker ?: VerificationSelector(),
          )
      )
      // The ld track id is forwarded only after TransactionManager2.init, and only when it is
      // non-null and non-empty.
      if (!config.ldTrack.isNullOrEmpty()) setLdTrackId(config.ldTrack)
    }

    // With no transaction section, TransactionManager2 is never initialized and only the absence
    // is logged.
    if (transactionConfig == null) {
      ModuleType.TransactionManager.logModuleConfigAbsent()
    }
  }
}
