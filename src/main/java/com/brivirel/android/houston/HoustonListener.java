package com.brivirel.android.houston;

/**
 * Receives parsed config values, the current raw value and failures.
 */
public interface HoustonListener<T> {
  void onUpdate(T value);

  void setValue(String currentValue, T defaultValue);
  void onError(TimestampListener toRun);

}
