/*
 * Holds one purchase event until a matching verification arrives, then hands both to a
 * purchase-events tracker. prepareTracking stores the event in PlatformPrefs, and each result
 * published on VerificationResultsBus is checked against it on the io scheduler. A result that
 * passes clears the stored event and tracks it; one that fails leaves the event stored for the
 * next result.
 */
package com.brivirel.android.transaction.manager.analytics.purchase

import android.annotation.SuppressLint
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType
import com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTracker
import com.brivirel.android.transaction.manager.core.VerificationResultsBus
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.util.PlatformPrefs
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
internal class PurchaseEventCoordinator(
    private val prefs: PlatformPrefs
) {

  /**
   * The tracker comes from ModuleBuilder with an implementation class named by string, a
   * dependency on the Analytics module and a no-op stub factory.
   */
  private val tracker = ModuleBuilder()
      .dependsOn(ModuleType.Analytics)
      .implementationClass("com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTrackerImpl")
      .withStub(PurchaseEventsTracker.NoOpPurchaseEventsTrackerFactory())
      .create() as PurchaseEventsTracker

  /**
   * Subscribing in init means each coordinator instance listens for verification results from
   * construction onward.
   */
  init {
    VerificationResultsBus.getVerificationResults()
        .observeOn(Schedulers.io())
        .subscribe(this@PurchaseEventCoordinator::onVerificationResult)
  }

  /**
   * Checks run in order and the first failing rule wins: the overall status must be VALID, a
   * verified in-app or subscription must share the event's product id, and one of those matches
   * must itself be VALID.
   */
  private fun isPurchaseVerified(
      prefEvent: PurchaseEvent,
      verificationResult: VerificationResult
  ): Boolean {
    return when {
      verificationResult.status != Status.VALID -> {
        Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: cant verify purchase")
        false
      }
      // Applies only when purchasesVerification is present; if both lists lack the event's product
      // id, the event is rejected here.
      verificationResult.purchasesVerification != null &&
          verificationResult.purchasesVerification?.inapps?.firstOrNull { it.productId == prefEvent.productId } == null &&
          verificationResult.purchasesVerification?.subscriptions?.firstOrNull { it.productId == prefEvent.productId } == null -> {
        Timber.tag("TransactionManager")
            .d("Tracking of purchase events is canceled: saved product id is not equal to verified product ids")
        false
      }
      // If purchasesVerification is null, both sides evaluate to null, which is not VALID, so a
      // VALID result without purchase details is still rejected here.
      verificationResult.purchasesVerification?.inapps?.firstOrNull { it.productId == prefEvent.productId }?.validationStatus != Status.VALID &&
          verificationResult.purchasesVerification?.subscriptions?.firstOrNull { it.productId == prefEvent.productId }?.validationStatus != Status.VALID -> {
        Timber.tag("TransactionManager")
            .d("Tracking of purchase events is canceled: verification status is not valid")
        false
      }
      else -> true
    }
  }

  /**
   * Only one pending event is kept, so calling this again replaces any event not yet tracked.
   */
  fun prepareTracking(event: PurchaseEvent) {
    Timber.tag("TransactionManager").d("Prepare to track purchase events: screenId = ${event.screenId}, source = ${event.source}")
    prefs.nonTrackedPurchaseEvent = event
  }

  /**
   * Does nothing when no event is pending, so results arriving without a prepared event are
   * ignored.
   */
  private fun onVerificationResult(verificationResult: VerificationResult) {
    prefs.nonTrackedPurchaseEvent?.let { event ->
      if (isPurchaseVerified(event, verificationResult)) {
        // Cleared before tracking so a later verification result cannot track the same event a
        // second time.
        prefs.nonTrackedPurchaseEvent = null
        tracker.track(verificationResult, event)
      }
    }
  }
}
