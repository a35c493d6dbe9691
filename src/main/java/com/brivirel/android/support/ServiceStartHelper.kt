/*
 * Wraps service start and stop calls: on Android O and later the start runs 700 ms later on a
 * Handler, and stop first cancels every pending callback on it.
 */
package com.brivirel.android.support

import android.os.Build
import android.os.Handler

class ServiceStartHelper {

  /**
   * Created with the no-argument constructor, so it binds to the Looper of the constructing
   * thread, which must have one.
   */
  private val handler = Handler()
  private val isAtLeastOreo get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

  fun startServiceDelayed(startService: () -> Unit) {
    if (isAtLeastOreo) {
      handler.postDelayed({ startService() }, 700L)
    } else {
      startService()
    }
  }

  fun stopService(stopService: () -> Unit) {
    if (isAtLeastOreo) {
      // Passing null removes every posted callback, so a start still waiting in the delay is
      // dropped before the stop runs.
      handler.removeCallbacksAndMessages(null)
    }
    stopService()
  }
}
