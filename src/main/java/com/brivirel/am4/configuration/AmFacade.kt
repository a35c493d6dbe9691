/*
 * Public entry point that passes the interstitial API, action listeners, product id and screen
 * views straight to SessionManager, so callers never touch SessionManager or its core directly.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.core.LinkFormat
import com.brivirel.android.interstitial.InterstitialApi

object AmFacade {
    fun setInterstitialApi(interstitialApi: InterstitialApi) {
        SessionManager.interstitialApi = interstitialApi
    }

    fun addActionListener(format: LinkFormat, listener: (String, ActionContext) -> Boolean) {
        SessionManager.core.register(format, listener)
    }

    fun setProductId(productId: String) {
        SessionManager.setProductId(productId)
    }

    fun openScreen(screenId: String) {
        SessionManager.trackScreen(screenId)
    }
}
