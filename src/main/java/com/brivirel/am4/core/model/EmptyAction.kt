/*
 * Supplies the fallback Action that ActionDeserializer returns for unmatched types.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleFactory
import java.util.UUID

/**
 * Empty action - default or used for backend data incompatibility with SDK.
 */
@Keep
class EmptyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule
) : Action() {

    companion object {

        /**
         * Each call builds a new instance with a fresh random UUID id, type EMPTY and the rule
         * from RuleFactory.createNoRule().
         */
        fun create(): EmptyAction {
            return EmptyAction(
                id = UUID.randomUUID().toString(),
                type = ActionType.EMPTY,
                rule = RuleFactory.createNoRule()
            )
        }
    }
}
