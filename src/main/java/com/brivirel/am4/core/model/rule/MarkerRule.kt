/*
 * Counts stored marker events whose data JSON has a name equal to a listed marker, sums those
 * counts and subtracts the required value. The relation chooses which store query supplies the
 * events, and any other relation throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger

@Keep
class MarkerRule(
  override val type: RuleType,
  override val comparation: Comparation,
  val markers: List<String>,
  val value: Int,
  val relation: Relation
) : ComparationRule() {

  override fun compare(context: RuleContext): Int {
    // total number of occurrences of all listed markers
    val total = markers.map { calculateCount(context, it) }
      .sum()
    log(type, "markers:$markers, actual: $total, required: " +
      "$value, comparation: $comparation, relation: $relation", context.campaign?.id)
    // A positive result means more occurrences than required. For example, markers seen 2 and 3
    // times with a value of 4 give 1.
    return total - value
  }

  private fun calculateCount(context: RuleContext, target: String): Int {
    val markers: List<EventEntity> = when (relation) {
      Relation.GLOBAL -> context.localStore.getEventsByType(EventCategory.MARKER)
      Relation.SESSION -> context.localStore.getEventEntities(EventCategory.MARKER)
      Relation.VERSION -> context.localStore.getEventRecords(EventCategory.MARKER)
      else -> {
        AppLogger.logDebug("Unexpected comparation type: $comparation for ${MarkerRule::class.java.canonicalName}")
        throw IllegalArgumentException("Unexpected comparation type: $comparation")
      }
    }
    return processEvents(markers, target)
  }

  private fun processEvents(markers: List<EventEntity>, target: String): Int {
    // Each event's data is parsed into a map again on every call, and events without a name key
    // never match.
    return markers.filter { it.data.jsonToStringMap()["name"] == target }.size
  }

}
