/*
 * Polls on wall-clock time, running queued main-looper work before each read of value and pausing
 * 50 ms between tries.
 */
package com.brivirel

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Polls [value] with the main looper idled until it is non-null. */
internal fun <T> awaitValue(what: String, timeoutMs: Long = 20_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}
