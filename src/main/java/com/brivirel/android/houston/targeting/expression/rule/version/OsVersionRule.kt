/*
 * Gives a ValueRule the OS release string as the actual value, which UserInfo captures once at
 * load. The factory pairs it with a version operator that parses and compares it.
 */
package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.targeting.expression.rule.ValueRule
import com.brivirel.android.houston.utils.UserInfo

/**
 * Checks user OS version.
 */
internal class OsVersionRule(
    value: Any,
    operator: ExpressionRule<String>
) : ValueRule<String>(value, operator) {

    override fun fetchActualValue(): String = UserInfo.getOsRelease()
}
