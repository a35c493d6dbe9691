/*
 * Mutable record of one trigger's schedule and consumption state, identified by tag and grouped by
 * group. Every field except tag can be changed after construction, and equality, hashing and the
 * string form are written by hand over all nine properties.
 */
package com.brivirel.android.sessiontracker.trigger

class SessionTriggerModel(
    val tag: String,
    var group: String,
    var startOffset: Long,
    var interval: Long,
    var repeatCount: Long,
    var repeatMode: Long,
    var consumedCount: Long,
    var lastConsumedValue: Long,
    var intervalUnit: Long
) {

    /**
     * Two models are equal only when every one of the nine properties matches, so a model whose
     * counters change stops equalling its earlier snapshot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionTriggerModel) return false

        if (tag != other.tag) return false
        if (group != other.group) return false
        if (startOffset != other.startOffset) return false
        if (interval != other.interval) return false
        if (repeatCount != other.repeatCount) return false
        if (repeatMode != other.repeatMode) return false
        if (consumedCount != other.consumedCount) return false
        if (lastConsumedValue != other.lastConsumedValue) return false
        if (intervalUnit != other.intervalUnit) return false

        return true
    }

    /**
     * Combines the same nine properties as equals in the same order with the usual 31 multiplier;
     * changing any var changes the hash, so a model mutated while stored in a hash set or map key
     * can no longer be found.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + startOffset.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + repeatCount.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + consumedCount.hashCode()
        result = 31 * result + lastConsumedValue.hashCode()
        result = 31 * result + intervalUnit.hashCode()
        return result
    }

    /**
     * Lists all nine properties by name, matching the format of a data class string.
     */
    override fun toString(): String {
        return "SessionTriggerModel(tag=$tag, group=$group, startOffset=$startOffset, interval=$interval, repeatCount=$repeatCount, repeatMode=$repeatMode, consumedCount=$consumedCount, lastConsumedValue=$lastConsumedValue, intervalUnit=$intervalUnit)"
    }
}
