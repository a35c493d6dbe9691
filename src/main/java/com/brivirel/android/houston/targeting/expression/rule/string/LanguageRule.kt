/*
 * Gives a ValueRule the default locale's language code as the actual value. It is read from
 * Locale.getDefault() on every call, so a locale change at runtime is picked up.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.targeting.expression.rule.ValueRule
import com.brivirel.android.houston.utils.UserInfo

/**
 * Checks user language code.
 */
internal class LanguageRule(
    value: Any,
    operator: ExpressionRule<String>
) : ValueRule<String>(value, operator) {

    override fun fetchActualValue(): String = UserInfo.language2
}
