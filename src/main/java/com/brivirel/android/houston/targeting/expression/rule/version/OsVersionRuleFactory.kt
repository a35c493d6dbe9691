package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.Expression
import com.brivirel.android.houston.targeting.expression.rule.RuleFactory
import com.brivirel.android.houston.utils.toUpperRoot

internal object OsVersionRuleFactory : RuleFactory() {

    /**
     * Creates new [Expression] instance by its name.
     * @param name operand name
     * @param operator operator name
     * @param value   raw value
     * @param diskHoustonStorage  storage instance to get data
     */
    override fun createRule(name: String,
                            operator: String,
                            value: Any,
                            diskHoustonStorage: DiskHoustonStorage): Expression? {
        // This local shadows the operator name parameter; an unknown operator returns null before
        // the name is checked.
        val operator = VersionOperatorFactory.createOperator(operator) ?: return null
        // OS_VERSION is the only operand this factory knows; any other name yields null.
        return when (name.toUpperRoot()) {
            "OS_VERSION" -> OsVersionRule(value, operator)
            else -> null
        }
    }
}
