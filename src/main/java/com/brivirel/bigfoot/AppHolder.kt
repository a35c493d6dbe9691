/*
 * Holds the single Application; synchronized init keeps the first one passed and ignores later
 * calls.
 */
package com.brivirel.bigfoot

import android.app.Application

object AppHolder {
    lateinit var app: Application

    @Synchronized
    fun init(app: Application) {
        if (!isInitialized()) {
            this.app = app
        }
    }

    fun isInitialized(): Boolean = ::app.isInitialized
}
