/*
 * Compares the device language from DeviceInfo with the configured language, using the comparation
 * supplied with the rule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.DeviceInfo

@Keep
class LanguageRule(
  override val type: RuleType,
  override val comparation: Comparation,
  val language: String
) : StringComparationRule() {
  override val target: String
    get() = language

  override fun actualValue(context: RuleContext) = DeviceInfo.getLanguage()
}
