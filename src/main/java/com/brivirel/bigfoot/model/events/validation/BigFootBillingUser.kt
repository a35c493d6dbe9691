/*
 * Builds the processors payload from a user's billing accounts, keyed by billing type, or returns
 * null when no account has a usable id.
 */
package com.brivirel.bigfoot.model.events.validation

data class BigFootBillingUser(
    val accounts: List<BigFootBillingAccount>
) {
    fun toPayload(): Map<String, Any>? {
        // Accounts with an empty or unknown id are dropped; when two accounts share a billingType,
        // associate keeps the last one.
        val processors = accounts.filter { it.id.isNotEmpty() && it.id != "unknown" }
            .associate { it.billingType to it.toAnalyticsMap() }
        if (processors.isEmpty()) return null
        return mapOf(KEY_PROCESSORS to processors)
    }

    companion object {
        private const val KEY_PROCESSORS = "processors"
    }
}
