/*
 * A rule that logs and then always passes, whatever the context.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class AnyRule(override val type: RuleType) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        log(type, "actual: $type, always valid", context.campaign?.id)
        return true
    }
}
