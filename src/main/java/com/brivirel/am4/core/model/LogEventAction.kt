/*
 * An Action carrying an event name and an optional raw parameters string, gated by its rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class LogEventAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val name: String,
    val parameters: String?
) : Action()
