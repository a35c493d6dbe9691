/*
 * Event queries by type, session, reporting state or ids, on top of the shared insert and update.
 */
package com.brivirel.am4.core.local.db.session

import com.brivirel.am4.core.local.db.BaseDao

interface EventDao : BaseDao<EventEntity> {
    fun findByType(type: String): List<EventEntity>

    fun findByTypeAndSessionId(type: String, sessionId: String): List<EventEntity>

    fun findUnreportedBySessionId(sessionId: String): List<EventEntity>

    fun findByIds(ids: List<String>): List<EventEntity>
}
