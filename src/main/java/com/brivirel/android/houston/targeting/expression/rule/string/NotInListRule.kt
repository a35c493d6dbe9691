/*
 * True only when no list item equals the target, ignoring case. An empty list therefore always
 * matches.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

/**
 * Checks `value` does not contain `targetValue`.
 */
internal class NotInListRule : StringListOperator() {

    override fun matchesAny(values: List<String>, targetValue: String): Boolean {
        return !values.any { it.equals(targetValue, true) }
    }
}
