package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.Expression
import com.brivirel.android.houston.targeting.expression.rule.RuleFactory
import com.brivirel.android.houston.utils.toUpperRoot

internal object StringRuleFactory : RuleFactory() {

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
        // An unknown operator rejects the rule before the operand name is checked, so both must be
        // valid to get a rule.
        val ruleOperator = StringOperatorFactory.createOperator(operator) ?: return null
        // Operand names are matched case-insensitively; an unknown name yields null.
        return when (name.toUpperRoot()) {
            "REGION" -> RegionRule(diskHoustonStorage.getRegion(), value, ruleOperator)
            "NETWORK" -> NetworkRule(value, ruleOperator)
            "LANGUAGE" -> LanguageRule(value, ruleOperator)
            "COUNTRY" -> CountryRule(value, ruleOperator)
            else -> null
        }
    }
}
