package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext

/**
 * Base class of all actions.
 */
@Keep
abstract class Action {

    abstract val type: ActionType

    abstract val id: String

    abstract val rule: Rule

    /**
     * Whether the action can be executed in the given context.
     */
    open fun canBeExecuted(context: RuleContext): Boolean = true
}
