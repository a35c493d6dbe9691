/*
 * Logs its type and always evaluates to false, whatever the context.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class NoRule(override val type: RuleType) : Rule() {
  override fun isValid(context: RuleContext): Boolean {
    log(type, "actual: $type, always invalid", context.campaign?.id)
    return false
  }
}
