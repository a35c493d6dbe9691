/*
 * Compares a counter from the current session entity with the required value and returns actual
 * minus required. The relation chooses between numberInApp and numberInVersion.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.util.AppLogger

@Keep
class SessionRule(override val type: RuleType,
                  override val comparation: Comparation,
                  val value: Int,
                  val relation: Relation) : ComparationRule() {

  override fun compare(context: RuleContext): Int {
    val userSession = context.localStore.getCurrentSession()
    // Without a current session the rule cannot be evaluated, and isCorrect turns this exception
    // into false.
    if (userSession == null) {
      AppLogger.logDebug("Session should be initialized for precessing ${SessionRule::class.java.canonicalName} rule")
      throw IllegalStateException("Session is not initialized yet")
    }
    val target = getComparationTarget(userSession)
    log(type, "actual: $target, required: $value, comparation: $comparation, relation: $relation", context.campaign?.id)
    // For example, a counter of 5 with a value of 3 gives 2, and equal values give 0.
    return target - value
  }

  private fun getComparationTarget(userSession: UserSessionEntity): Int {
    return when (relation) {
      Relation.GLOBAL -> userSession.numberInApp
      Relation.VERSION -> userSession.numberInVersion
      else -> {
        AppLogger.logDebug("Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}")
        throw IllegalArgumentException("Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}")
      }
    }
  }
}
