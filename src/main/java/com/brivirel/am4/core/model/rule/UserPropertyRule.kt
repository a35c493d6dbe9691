/*
 * String-compares the locally stored user property named by key with the configured value, through
 * StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class UserPropertyRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val relation: Relation,
    val key: String,
    val value: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String? = context.localStore.getUserProperty(key)

    override val target: String
        get() = value.orEmpty()

}
