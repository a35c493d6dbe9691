/*
 * Pairs a session row with every event whose session_id equals its id, and Room fills an empty
 * list when there are none.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FullSessionEntity(
    @Embedded
    val session: UserSessionEntity,
    @Relation(
        parentColumn = UserSessionEntity.KEY_ID,
        entityColumn = EventEntity.KEY_SESSION_ID,
    )
    val events: List<EventEntity>,
)
