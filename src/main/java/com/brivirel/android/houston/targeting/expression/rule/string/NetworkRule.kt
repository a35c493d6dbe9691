/*
 * Gives a ValueRule the attribution network reported by the Adjust SDK as the actual value. The
 * value is null when Adjust has no attribution.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.targeting.expression.rule.ValueRule
import com.brivirel.android.houston.utils.UserInfo

/**
 * Checks user attribution network.
 */
internal class NetworkRule(
    value: Any,
    operator: ExpressionRule<String>
) : ValueRule<String>(value, operator) {

    override fun fetchActualValue(): String? = UserInfo.attributionNetwork
}
