/*
 * Supplies two method name strings, one for verify and one for track.
 */
package com.brivirel.android.billing.abstraction.init.api;

public interface TMServerApi {

  String getVerifyMethod();

  String getTrackMethod();
}
