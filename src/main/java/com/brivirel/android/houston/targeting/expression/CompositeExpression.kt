/*
 * Evaluates the stored component list through the supplied group each time evaluate is called.
 */
package com.brivirel.android.houston.targeting.expression

class CompositeExpression(
    private val components: List<Expression>,
    private val condition: ExpressionGroup
) : Expression {

    override fun evaluate(): Boolean = condition.evaluateAll(components)
}
