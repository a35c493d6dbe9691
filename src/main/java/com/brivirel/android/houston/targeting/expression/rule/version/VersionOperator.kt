package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.targeting.expression.rule.ExpressionRule
import com.brivirel.android.support.VersionParser

/**
 * Compares versions parsed to [Int] values.
 */
internal abstract class VersionOperator() : ExpressionRule<String> {

    /**
     * Both sides pass through the same parser, so the comparison sees only its integer results.
     */
    override fun matches(value: Any, targetValue: String): Boolean {
        // A non-string value, such as a JSON array, never matches.
        if (value !is String) return false
        return compare(
            VersionParser.parseStandardVersion(value),
            VersionParser.parseStandardVersion(targetValue)
        )
    }

    /**
     * Custom comparison logic which is based on [VersionParser.parseStandardVersion] [Int] result.
     */
    abstract fun compare(value: Int, targetValue: Int): Boolean
}
