/*
 * Decides whether a raw billing response code counts as success.
 */
package com.brivirel.android.billing.abstraction.init.codes;

public interface ResponseCodeDefiner {

  boolean isOk(int responseCode);
}
