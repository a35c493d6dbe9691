/*
 * Base for rules that match a configured value against an actual value a subclass fetches.
 */
package com.brivirel.android.houston.targeting.expression.rule

import com.brivirel.android.houston.targeting.expression.Expression

abstract class ValueRule<T>(
    private val value: Any,
    private val operator: ExpressionRule<T>
) : Expression {

    override fun evaluate(): Boolean {
        // With no actual value, the rule is false and the operator is not consulted.
        val actual = fetchActualValue() ?: return false
        return operator.matches(value, actual)
    }

    abstract fun fetchActualValue(): T?
}
