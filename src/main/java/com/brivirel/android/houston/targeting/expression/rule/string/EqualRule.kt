package com.brivirel.android.houston.targeting.expression.rule.string

/**
 * Checks the first item of `value` equals `targetValue`, ignoring case.
 */
internal class EqualRule: StringListOperator() {

    /**
     * An empty list has no first item, so the safe call yields null and the result is false.
     */
    override fun matchesAny(values: List<String>, targetValue: String): Boolean {
        return values.firstOrNull()?.equals(targetValue, true) == true
    }
}
