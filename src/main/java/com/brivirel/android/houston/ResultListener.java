/*
 * Callback that receives a HoustonResult through onResult.
 */
package com.brivirel.android.houston;

public interface ResultListener {
  void onResult(HoustonResult result);
}
