/*
 * Maps a raw billing response code to an int, or to a nullable Integer.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase;

public interface PurchaseErrorMessageProvider {

  int mapResponseCode(int responseCode);

  Integer mapResponseCodeOrNull(int responseCode);
}
