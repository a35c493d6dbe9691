/*
 * Base factory for single rules: it checks the shared id, operator and value fields, then hands
 * them to a subclass's createRule.
 */
package com.brivirel.android.houston.targeting.expression.rule

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.Expression
import com.brivirel.android.houston.targeting.expression.ExpressionFactory
import org.json.JSONObject

abstract class RuleFactory : ExpressionFactory {

    override fun create(json: JSONObject, storage: DiskHoustonStorage): Expression? {
        // A missing or empty id or operator returns null, letting parseExpression try the next
        // factory.
        val id = json.optString("id").takeIf { it.isNotEmpty() } ?: return null
        val operator = json.optString("operator").takeIf { it.isNotEmpty() } ?: return null
        // value may be any JSON type; how it is read is left to the subclass.
        val value = json.opt("value") ?: return null
        return createRule(id, operator, value, storage)
    }

    abstract fun createRule(
        id: String,
        operator: String,
        value: Any,
        storage: DiskHoustonStorage
    ): Expression?
}
