/*
 * Forwards actions, campaign sources and spot views to the BigFoot marketing client, tagging each
 * call with the Am4 system and the same library identifier. When the client cannot be created,
 * every call does nothing.
 */
package com.brivirel.am4.bigfoot

import com.brivirel.android.bigfoot.marketing.BigFootMarketing
import com.brivirel.android.bigfoot.marketing.MarketingSource
import com.brivirel.android.bigfoot.marketing.MarketingSystem

internal object MarketingTracker {

    /**
     * create() may return null, and the safe calls below then make every send a no-op.
     */
    private val marketing: BigFootMarketing? = BigFootMarketing.create()

    fun sendAction(type: String, marketingContext: Map<String, String>) {
        marketing?.action(type, marketingContext, MarketingSystem.Am4System(), "com.brivirel.am4:2.25.1")
    }

    fun sendCampaign(spot: String, campaignId: String?, campaignName: String?) {
        // Only non-null values become params, so sendCampaign("home", null, "Spring") sends
        // {spot=home, campaign_name=Spring} with no campaign_id key.
        val params = mutableMapOf<String, String>()
        params.putIfNotNull("spot", spot)
        params.putIfNotNull("campaign_id", campaignId)
        params.putIfNotNull("campaign_name", campaignName)
        marketing?.source(MarketingSource.NoSource, params, MarketingSystem.Am4System(), "com.brivirel.am4:2.25.1")
    }

    fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
        value?.let { this[key] = it }
    }

    fun trackSpot(spot: String) {
        marketing?.spot(spot, MarketingSystem.Am4System(), "com.brivirel.am4:2.25.1")
    }

}
