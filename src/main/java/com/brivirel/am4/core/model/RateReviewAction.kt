/*
 * An Action with no payload beyond the id, type and rule shared by all actions.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class RateReviewAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule
) : Action()
