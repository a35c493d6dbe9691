/*
 * Compares the device OS release from DeviceInfo with the configured version through the
 * version-string comparison base class.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.DeviceInfo

@Keep
class OsVersionRule(
  override val type: RuleType,
  override val comparation: Comparation,
  val version: String
) : VersionStringComparationRule() {
  override val target: String
    get() = version

  override fun actualValue(context: RuleContext) = DeviceInfo.getOsRelease()
}
