package com.brivirel.android.transaction.manager.db.model.dbo

/**
 * Row of next_time_to_check: when the server wants the purchases verified again.
 */
data class NextTimeToCheckDbo(
    @JvmField val id: Long = 0L,
    @JvmField val nextTimeToCheck: Long,
)
