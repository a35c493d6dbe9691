/*
 * Pairs a group id and rule with its list of weighted action variants.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class ActionGroup(val id: String, val rule: Rule, val variants: List<ActionVariant>)
