/*
 * Callback with one no-argument method, invoked on close notifications.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.base;

public interface SubsDismissListener {
    void onSubsClosed();
}
