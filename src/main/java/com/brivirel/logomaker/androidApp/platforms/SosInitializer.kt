/*
 * Each refresh() builds a Sos config typed on HoustonSegmentConfig, hands it the shared
 * ScreenVariantChooser to create paywall variants, sets the designstudio deep-link scheme, and
 * initializes Sos.
 */
package com.brivirel.logomaker.androidApp.platforms

import android.app.Application
import com.brivirel.logomaker.androidApp.base.BaseCallback
import com.brivirel.logomaker.androidApp.platforms.houston.config.HoustonSegmentConfig
import com.brivirel.sos.Sos

class SosInitializer(
    private val application: Application,
    private val chooser: ScreenVariantChooser
) : BaseCallback {

    override fun refresh() {
        Sos.createConfig<HoustonSegmentConfig>(application)
            .screenVariantChooser { chooser }
            .deepLinkUrlScheme("designstudio")
            .init()
    }
}
