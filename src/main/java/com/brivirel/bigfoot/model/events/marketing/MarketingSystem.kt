/*
 * Marketing system name: either the built-in am4 system or any custom string.
 */
package com.brivirel.bigfoot.model.events.marketing

sealed class MarketingSystem constructor(val name: String) {

    object Am4System : MarketingSystem("am4")

    class CustomMarketingSystem constructor(system: String) : MarketingSystem(system)
}
