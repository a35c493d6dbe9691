/*
 * Matches when any list item equals the target, ignoring case. An empty list never matches.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

/**
 * Checks `value` contains `targetValue`.
 */
internal class InListRule : StringListOperator() {

    override fun matchesAny(values: List<String>, targetValue: String): Boolean {
        return values.any { it.equals(targetValue, true) }
    }
}
