/*
 * Checks the app version name against the configured version using the version-string comparison
 * in the parent class.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.DeviceInfo

@Keep
class AppVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {

    /**
     * A missing version name is replaced by an empty string before comparing.
     */
    override fun actualValue(context: RuleContext): String =
        DeviceInfo.getAppVersionName().orEmpty()

    override val target: String
        get() = version
}
