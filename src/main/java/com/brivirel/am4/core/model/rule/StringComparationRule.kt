/*
 * Compares the string a subclass reports for the context with target, ignoring case, under EQUAL
 * or NOT_EQUAL. Any other comparation is logged and thrown as an IllegalArgumentException.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AppLogger

@Keep
abstract class StringComparationRule : Rule() {

    abstract val target: String

    abstract fun actualValue(context: RuleContext): String?

    abstract val comparation: Comparation

    override fun isValid(context: RuleContext): Boolean {
        val actual = actualValue(context)
        log(
            type,
            "actual: $actual, required: $target, comparation: $comparation",
            context.campaign?.id,
        )
        return when (comparation) {
            // A null actual value never equals the non-null target, so EQUAL fails and NOT_EQUAL
            // passes.
            Comparation.EQUAL -> actual.equals(target, true)
            Comparation.NOT_EQUAL -> !actual.equals(target, true)
            else -> {
                AppLogger.logDebug("Unexpected comparation type: ${comparation.name} in rule ${this::class.java.canonicalName}. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }
}
