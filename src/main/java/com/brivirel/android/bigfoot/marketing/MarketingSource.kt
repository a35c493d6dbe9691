/*
 * Session source for marketing events: a named one, or NoSource when there is none.
 */
package com.brivirel.android.bigfoot.marketing

sealed class MarketingSource {
  class NamedSource(val name: String = "custom") : MarketingSource()
  object NoSource : MarketingSource()
}
