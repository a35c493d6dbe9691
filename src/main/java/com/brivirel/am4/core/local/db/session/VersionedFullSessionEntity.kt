/*
 * Loads a session with its events and with the version row whose number equals its versionNumber.
 * The version is non-null, and the session's foreign key to the version table backs this.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class VersionedFullSessionEntity(
    @Embedded
    val session: UserSessionEntity,
    @Relation(
        parentColumn = UserSessionEntity.KEY_ID,
        entityColumn = EventEntity.KEY_SESSION_ID,
    )
    val events: List<EventEntity>,
    @Relation(
        parentColumn = UserSessionEntity.KEY_VERSION_NUMBER,
        entityColumn = VersionEntity.KEY_NUMBER,
    )
    val version: VersionEntity,
)
