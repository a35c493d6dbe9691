/*
 * Turns an expression JSON object into an Expression by trying each factory in list order and
 * returning the first non-null result, or null if none accepts it.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.rule.string.StringRuleFactory
import com.brivirel.android.houston.targeting.expression.rule.version.OsVersionRuleFactory
import org.json.JSONObject

/**
 * CompositeFactory is tried first, before the rule factories, and itself calls back into
 * parseExpression.
 */
private val factories: List<ExpressionFactory> = listOf(
    CompositeFactory,
    StringRuleFactory,
    OsVersionRuleFactory
)

internal fun parseExpression(json: JSONObject, storage: DiskHoustonStorage): Expression? {
    for (factory in factories) {
        val expression = factory.create(json, storage)
        if (expression != null) {
            return expression
        }
    }
    return null
}
