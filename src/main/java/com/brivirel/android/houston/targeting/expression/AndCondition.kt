/*
 * True only when all components evaluate true; none are skipped, and an empty list gives false.
 */
package com.brivirel.android.houston.targeting.expression

class AndCondition : ExpressionGroup {

    override fun evaluateAll(components: List<Expression>): Boolean =
        components.asSequence()
            .map { it.evaluate() }
            .reduceOrNull { value, next -> value && next } ?: false
}
