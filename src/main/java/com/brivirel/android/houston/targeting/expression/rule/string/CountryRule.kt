/*
 * Gives a ValueRule the default locale's country code as the actual value, read on every call. The
 * value and operator pass unchanged to ValueRule.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.targeting.expression.rule.ValueRule
import com.brivirel.android.houston.utils.UserInfo

/**
 * Checks user country.
 */
internal class CountryRule(
    value: Any,
    operator: ExpressionRule<String>
) : ValueRule<String>(value, operator) {

    override fun fetchActualValue(): String = UserInfo.country2
}
