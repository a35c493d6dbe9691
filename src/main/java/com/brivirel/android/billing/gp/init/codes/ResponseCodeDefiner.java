/*
 * Treats a response code as OK only when it equals 0; every other value fails.
 */
package com.brivirel.android.billing.gp.init.codes;

public final class ResponseCodeDefiner implements
    com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner {

  @Override
  public boolean isOk(int responseCode) {
    return responseCode == 0;
  }
}
