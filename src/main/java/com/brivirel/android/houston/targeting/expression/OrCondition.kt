/*
 * True when any component evaluates true; none are skipped, and an empty list gives false.
 */
package com.brivirel.android.houston.targeting.expression

class OrCondition : ExpressionGroup {

    override fun evaluateAll(components: List<Expression>): Boolean =
        components.asSequence()
            .map { it.evaluate() }
            .reduceOrNull { value, next -> value || next } ?: false
}
