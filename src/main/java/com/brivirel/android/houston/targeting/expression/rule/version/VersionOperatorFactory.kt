package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.utils.toUpperRoot

internal object VersionOperatorFactory {


    /**
     * Creates new operator instance by its name.
     * @param name operator name
     * @return created operator or `null` if unknown name
     */
    fun createOperator(name: String): ExpressionRule<String>? {
        // Root-locale upper-casing keeps operator names stable whatever the device locale.
        return when (name.toUpperRoot()) {
            "EQUAL" -> VersionEqualRule()
            "LESS" -> VersionLessRule()
            "LESS_OR_EQUAL" -> VersionLessOrEqualRule()
            "GREATER" -> VersionGreaterRule()
            "GREATER_OR_EQUAL" -> VersionGreaterOrEqualRule()
            else -> null
        }
    }
}
