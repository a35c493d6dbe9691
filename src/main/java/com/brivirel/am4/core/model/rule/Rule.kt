/*
 * Base type for rules. Callers use isCorrect, which runs the subclass's isValid and turns any
 * thrown Exception into a logged false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AppLogger

@Keep
abstract class Rule {
  abstract val type: RuleType

  fun isCorrect(context: RuleContext): Boolean {
    try {
      return isValid(context)
    } catch (e: Exception) {
      val string = context.campaign?.let { "campaign: ${it.id}" }.orEmpty()
      AppLogger.logDebug("   Rule: {$type}  [Error occurred - result is false. $string]")
    }
    return false
  }

  abstract fun isValid(context: RuleContext): Boolean
}
