/*
 * Builds a ReadyStrategy around a BillingManager, with Kotlin callbacks for ready, not ready,
 * error, each response code, and the invalid-API-key error and success cases, plus a tag string.
 */
package com.brivirel.android.billing.abstraction.init.transactionService;

import com.brivirel.android.billing.abstraction.BillingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ReadyStrategyFactory {

  ReadyStrategy create(
      BillingManager billingManager,
      Function0<Unit> onReady,
      Function0<Unit> onUnReady,
      Function0<Unit> onError,
      Function1<? super Integer, Unit> onResponseCode,
      Function0<Unit> onErrorInvalidAPIKey,
      Function0<Unit> onSuccessInvalidAPIKey,
      String spTag
  );
}
