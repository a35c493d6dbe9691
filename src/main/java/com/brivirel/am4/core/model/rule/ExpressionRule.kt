/*
 * Combines child rules with AND, OR or NOT, checking each through isCorrect so that a child that
 * throws counts as false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class ExpressionRule(
  override val type: RuleType,
  val condition: Condition,
  val rules: List<Rule>
) : Rule() {

  override fun isValid(context: RuleContext): Boolean {
    log(type, "Expression started: actual: $type, condition: $condition", context.campaign?.id)

    // With an empty rules list, AND and NOT give true and OR gives false; all, any and none stop
    // at the first deciding child.
    val result = when (condition) {
      Condition.AND -> rules.all { it.isCorrect(context) }
      Condition.OR -> rules.any { it.isCorrect(context) }
      Condition.NOT -> rules.none { it.isCorrect(context) }
    }

    log(type, "Expression finished. Actual: $type," +
      " condition: $condition, result:$result", context.campaign?.id
    )

    return result
  }
}
