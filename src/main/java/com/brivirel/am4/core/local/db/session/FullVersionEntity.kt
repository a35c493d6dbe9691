/*
 * Loads a version with its sessions by version_number, and each session brings its own events
 * through FullSessionEntity's nested relation. The entity argument names the session table because
 * FullSessionEntity is not an entity.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FullVersionEntity(
    @Embedded
    val version: VersionEntity,
    @Relation(
        entity = UserSessionEntity::class,
        parentColumn = VersionEntity.KEY_NUMBER,
        entityColumn = UserSessionEntity.KEY_VERSION_NUMBER,
    )
    val sessions: List<FullSessionEntity>,
)
