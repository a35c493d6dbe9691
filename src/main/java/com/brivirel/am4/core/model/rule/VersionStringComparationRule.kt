/*
 * Base for rules that compare version strings. Subclasses supply the actual and target strings,
 * and both are turned into integer version codes.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.android.support.VersionParser

@Keep
abstract class VersionStringComparationRule: ComparationRule() {
    
    abstract fun actualValue(context: RuleContext): String?

    abstract val target: String

    override fun compare(context: RuleContext): Int {
        // A missing value becomes an empty string, and any string that cannot be parsed yields
        // code 0.
        val actualValue = actualValue(context) ?: ""
        val actual = VersionParser.versionCodeOf(actualValue)
        val target = VersionParser.versionCodeOf(this.target)
        log(type, "actual: $actualValue, required: ${this.target}, comparation: $comparation", context.campaign?.id)

        // For example, codes 5 and 3 give 2.
        return actual - target
    }

}
