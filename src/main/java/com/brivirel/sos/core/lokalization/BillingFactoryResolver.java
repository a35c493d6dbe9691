/*
 * Picks a LocalizedResource by checking at run time which billing client factory class is on the
 * classpath. resolveFactory probes Google Play first, then Huawei, and returns the matching
 * localization. If neither class exists, it logs and throws BillingNotFoundException.
 */
package com.brivirel.sos.core.lokalization;

import com.brivirel.android.billing.abstraction.init.BillingNotFoundException;

import timber.log.Timber;

public final class BillingFactoryResolver {
  public final boolean isClassPresent(String className) {
    boolean present;
    try {
      // Class.forName also initializes the class; only ClassNotFoundException becomes false, so
      // any other loading error propagates to the caller.
      Class.forName(className);
      present = true;
    } catch (ClassNotFoundException e) {
      String message = "No " + className + " class founded";
      Timber.i(message);
      present = false;
    }

    return present;
  }

  public final LocalizedResource resolveFactory() {
    LocalizedResource localization;
    // Google Play wins when both factory classes are present.
    if (this.isClassPresent("com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory")) {
      localization = new GooglePlayLocalization();
    } else {
      if (!this.isClassPresent("com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory")) {
        BillingNotFoundException exception = new BillingNotFoundException();
        Timber.e(exception);
        throw exception;
      }

      localization = new HuaweiLocalization();
    }

    return localization;
  }
}
