/*
 * An Action holding an optional key and value pair, both nullable, gated by its rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class UserPropertyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val key: String?,
    val value: String?
) : Action()
