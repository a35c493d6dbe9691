/*
 * Declares the marketing event API and builds an instance through ModuleBuilder. The builder is
 * told the real implementation only by its class name and is given a stub factory. The stub is
 * NoOpMarketing, whose three methods do nothing, so callers get a do-nothing object wherever the
 * builder falls back to it.
 */
package com.brivirel.android.bigfoot.marketing

import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType

interface BigFootMarketing {

    fun action(
        type: String,
        marketingContext: Map<String, String>,
        system: MarketingSystem,
        source: String
    )

    fun source(
        sessionSource: MarketingSource,
        marketingContext: Map<String, String>,
        system: MarketingSystem,
        source: String
    )

    fun spot(
        spot: String,
        system: MarketingSystem,
        source: String
    )

    private class MarketingFactory : ModuleBuilder.StubFactory {
        override fun create(): Any = NoOpMarketing()
    }

    private class NoOpMarketing : BigFootMarketing {
        override fun action(
            type: String,
            marketingContext: Map<String, String>,
            system: MarketingSystem,
            source: String
        ) {
        }

        override fun source(
            sessionSource: MarketingSource,
            marketingContext: Map<String, String>,
            system: MarketingSystem,
            source: String
        ) {
        }

        override fun spot(spot: String, system: MarketingSystem, source: String) {
        }
    }

    companion object {
        /**
         * Must match BigFootMarketingProxyImpl's full name, so renaming or moving that class
         * without updating this string breaks the lookup.
         */
        private const val BIG_FOOT_MARKETING_CLASS =
            "com.brivirel.android.bigfoot.marketing.BigFootMarketingProxyImpl"

        /**
         * The cast keeps a null result null, so callers must handle null, and a non-null result of
         * another type would throw ClassCastException.
         */
        fun create(): BigFootMarketing? {
            return ModuleBuilder()
                .dependsOn(ModuleType.BigFoot)
                .implementationClass(BIG_FOOT_MARKETING_CLASS)
                .withStub(MarketingFactory())
                .create() as BigFootMarketing?
        }
    }
}
