/*
 * Marketing system tag, and systemName is what gets sent for systems without a dedicated mapping.
 */
package com.brivirel.android.bigfoot.marketing

sealed class MarketingSystem(val systemName: String) {
  class Am4System : MarketingSystem("am4")
}
