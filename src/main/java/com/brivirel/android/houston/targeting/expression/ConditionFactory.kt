/*
 * Maps a condition name, after toUpperRoot, to an AND or OR group; any other name gives null.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.utils.toUpperRoot

object ConditionFactory {

    fun fromName(name: String): ExpressionGroup? {
        return when (name.toUpperRoot()) {
            "AND" -> AndCondition()
            "OR" -> OrCondition()
            else -> null
        }
    }
}
