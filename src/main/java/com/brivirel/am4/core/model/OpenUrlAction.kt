/*
 * An Action holding a required url string, gated by its inherited rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class OpenUrlAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val url: String
) : Action()
