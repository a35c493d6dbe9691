package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.DeviceInfo

@Keep
class SdkVersionRule(
  override val type: RuleType,
  override val comparation: Comparation,
  val version: String
) : VersionStringComparationRule() {
  override val target: String
    get() = version

  /**
   * Reported SDK version is compared with version ordering through the base rule.
   */
  override fun actualValue(context: RuleContext) = DeviceInfo.getSdkVersion()
}
