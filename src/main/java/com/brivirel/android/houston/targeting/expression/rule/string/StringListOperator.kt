/*
 * Base for string operators whose configured value is a JSON array. matches copies the array's
 * elements into a list of strings, and each subclass decides the result.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import org.json.JSONArray

internal abstract class StringListOperator : ExpressionRule<String> {

    override fun matches(value: Any, targetValue: String): Boolean {
        // A value that is not an array fails every operator, including the negated ones.
        if (value !is JSONArray) return false
        val list = ArrayList<String>(value.length())
        repeat(value.length()) {
            list.add(value.optString(it))
        }
        return matchesAny(list, targetValue)
    }

    abstract fun matchesAny(values: List<String>, targetValue: String): Boolean
}
