/*
 * Base for rules that reduce a check to a signed integer. isValid maps the sign of compare to the
 * chosen comparation.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
abstract class ComparationRule : Rule() {

    /**
     * Must return negative, zero or positive for actual below, equal to or above required; only
     * the sign matters.
     */
    abstract fun compare(context: RuleContext): Int

    abstract val comparation: Comparation

    override fun isValid(context: RuleContext): Boolean {
        val comparisonResult = compare(context)
        return when (comparation) {
            Comparation.EQUAL -> comparisonResult == 0
            Comparation.NOT_EQUAL -> comparisonResult != 0
            Comparation.GREATER -> comparisonResult > 0
            Comparation.GREATER_OR_EQUAL -> comparisonResult >= 0
            Comparation.LESS -> comparisonResult < 0
            Comparation.LESS_OR_EQUAL -> comparisonResult <= 0
        }
    }
}
