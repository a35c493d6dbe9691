/*
 * Event access beyond BaseDao: the unreported events together with their relations, and lookup of
 * several events by id.
 */
package com.brivirel.bigfoot.local.db.session

import com.brivirel.bigfoot.local.db.BaseDao

interface EventDao : BaseDao<EventEntity> {

    /**
     * Events not yet sent, each with its session and the series it belongs to.
     */
    fun findUnreportedWithSeries(): List<EventsWithSeries>

    fun findByIds(ids: List<String>): List<EventEntity>
}
