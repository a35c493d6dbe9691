/*
 * Marketing source name: either the fixed push source or any custom string.
 */
package com.brivirel.bigfoot.model.events.marketing

sealed class MarketingSource constructor(val name: String) {

    object PushSource : MarketingSource("push")

    class CustomMarketingSource constructor(source: String) : MarketingSource(source)
}
