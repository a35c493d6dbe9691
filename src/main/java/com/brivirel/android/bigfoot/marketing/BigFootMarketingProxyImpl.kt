/*
 * Implements BigFootMarketing by building one marketing event per call and passing it to
 * BigFootFacade.logEvent, labelled with the caller's source. Local MarketingSource and
 * MarketingSystem values are translated to the library's types first. No state is kept between
 * calls.
 */
package com.brivirel.android.bigfoot.marketing

import androidx.annotation.Keep
import com.brivirel.bigfoot.BigFootFacade
import com.brivirel.bigfoot.model.events.marketing.MarketingSource as BigFootSource
import com.brivirel.bigfoot.model.events.marketing.MarketingSystem as BigFootSystem
import com.brivirel.bigfoot.model.events.marketing.MarketingActionEvent
import com.brivirel.bigfoot.model.events.marketing.SessionSourceEvent
import com.brivirel.bigfoot.model.events.marketing.SpotEvent
import com.brivirel.bigfoot.model.events.withLabel

@Keep
class BigFootMarketingProxyImpl : BigFootMarketing {


  private fun bigFootSource(source: MarketingSource): BigFootSource {
    return when (source) {
      is MarketingSource.NamedSource -> BigFootSource.CustomMarketingSource(source.name)
      // A missing session source is reported as the library's PushSource, while a NamedSource
      // keeps its name: NamedSource("mail") becomes CustomMarketingSource("mail").
      MarketingSource.NoSource -> BigFootSource.PushSource
    }
  }

  private fun bigFootSystem(system: MarketingSystem): BigFootSystem {
    // Am4System maps to the library's fixed Am4System, and any other subtype goes to
    // CustomMarketingSystem carrying its systemName.
    return when (system) {
      is MarketingSystem.Am4System -> BigFootSystem.Am4System
      else -> BigFootSystem.CustomMarketingSystem(system.systemName)
    }
  }

  override fun action(
    type: String,
    marketingContext: Map<String, String>,
    system: MarketingSystem,
    source: String
  ) {
    BigFootFacade.logEvent(
      MarketingActionEvent(
        type,
        marketingContext,
        bigFootSystem(system)
      ) withLabel source
    )
  }

  override fun source(
    sessionSource: MarketingSource,
    marketingContext: Map<String, String>,
    system: MarketingSystem,
    source: String
  ) {
    BigFootFacade.logEvent(
      SessionSourceEvent(
        bigFootSource(sessionSource),
        marketingContext,
        bigFootSystem(system)
      ) withLabel source
    )
  }

  override fun spot(
    spot: String,
    system: MarketingSystem,
    source: String
  ) {
    BigFootFacade.logEvent(
      SpotEvent(
        spot,
        bigFootSystem(system)
      ) withLabel source
    )
  }
}
