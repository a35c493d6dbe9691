package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.CoreKeys

/**
 * Checks the stored subscription cancellation reason against the target [reason].
 *
 * @param type the rule type code
 * @param comparation a comparison type (equal, not equal)
 * @param reason targeted reason value
 */
@Keep
class SubscriptionCancelReasonRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val reason: String,
) : StringComparationRule() {

    override val target: String
        get() = reason

    /**
     * Returns null when no cancel reason is stored, which fails EQUAL and passes NOT_EQUAL.
     */
    override fun actualValue(context: RuleContext): String? {
        return context.localStore.getUserProperty(CoreKeys.cancelReasonKey())
    }
}
