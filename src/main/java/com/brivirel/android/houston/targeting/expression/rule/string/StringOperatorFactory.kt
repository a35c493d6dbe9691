package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.houston.utils.toUpperRoot

internal object StringOperatorFactory {


    /**
     * Creates new operator instance by its name.
     * @param name operator name
     * @return created operator or `null` if unknown name
     */
    fun createOperator(name: String): ExpressionRule<String>? {
        // Root-locale upper-casing keeps names like "in" stable under locales with special case
        // rules.
        return when (name.toUpperRoot()) {
            "EQUAL" -> EqualRule()
            "IN" -> InListRule()
            "NOT_IN" -> NotInListRule()
            "NOT_EQUAL" -> NotEqualRule()
            else -> null
        }
    }
}
