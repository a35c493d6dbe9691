/*
 * Callback receiving a long timestamp; HoustonModule registers its built Houston instance as one.
 */
package com.brivirel.android.houston;

public interface TimestampListener {


  void onTimestamp(long timestamp);

}
