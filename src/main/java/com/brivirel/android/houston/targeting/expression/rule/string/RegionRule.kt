/*
 * Here the actual value is the region fixed at construction, which StringRuleFactory reads from
 * disk storage. That value may be null.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.targeting.expression.rule.ValueRule

/**
 * Checks user region.
 */
internal class RegionRule(
        private val region: String?,
        value: Any,
        operator: ExpressionRule<String>
) : ValueRule<String>(value, operator) {

    override fun fetchActualValue() = region
}
