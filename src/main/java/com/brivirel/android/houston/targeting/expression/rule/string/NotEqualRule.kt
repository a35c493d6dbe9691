package com.brivirel.android.houston.targeting.expression.rule.string

/**
 * Checks the first item of `value` differs from `targetValue`, ignoring case.
 */
internal class NotEqualRule : StringListOperator() {

    /**
     * An empty list yields null, which is not false, so the rule fails rather than passing.
     */
    override fun matchesAny(values: List<String>, targetValue: String): Boolean {
        return values.firstOrNull()?.equals(targetValue, true) == false
    }
}
