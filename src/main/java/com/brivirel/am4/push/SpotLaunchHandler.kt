/*
 * Pulls a spot out of launch extras. Only when one is present does it log the spot, activate it in
 * Am4Api and report a campaign to MarketingTracker, with the campaign id and name read from the
 * same bundle.
 */
package com.brivirel.am4.push

import android.os.Bundle
import com.brivirel.am4.Am4Api
import com.brivirel.am4.bigfoot.MarketingTracker
import com.brivirel.am4.push.notification.NotificationExtras
import com.brivirel.am4.util.AppLogger

/**
 * Handles spot in the launch options.
 */
object SpotLaunchHandler {

    /**
     * Handles spot in the launch [data].
     */
    fun handleLaunchOptions(data: Bundle?) {
        val spot = NotificationExtras.instance.getSpot(data)
        if (spot != null) {
            AppLogger.logDebug("Spot extracted from application launch options: spot=$spot")
            Am4Api.activateSpot(spot)
            MarketingTracker.sendCampaign(
                spot,
                NotificationExtras.instance.getCmpId(data),
                NotificationExtras.instance.getCmpName(data)
            )
        }
    }
}
