/*
 * Compares the device country code from RegionUtils against the configured country using string
 * comparison.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.RegionUtils

@Keep
class CountryRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val country: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String =
        RegionUtils.countryCode

    override val target: String
        get() = country
}
