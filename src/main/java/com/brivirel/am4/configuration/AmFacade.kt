package com.brivirel.am4.configuration

import com.brivirel.am4.Am
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.core.LinkFormat
import com.brivirel.android.interstitial.InterstitialApi

object AmFacade {
    fun setInterstitialApi(interstitialApi: InterstitialApi) {
        Am.setInterstitialApi(interstitialApi)
    }

    fun addActionListener(format: LinkFormat, listener: (String, ActionContext) -> Boolean) {
        Am.core.register(format, listener)
    }

    fun setProductId(productId: String) {
        Am.setProductId(productId)
    }

    fun openScreen(screenId: String) {
        Am.trackScreen(screenId)
    }
}
