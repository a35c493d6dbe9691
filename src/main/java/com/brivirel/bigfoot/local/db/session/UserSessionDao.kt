/*
 * Declares session lookups, counts and inserts on top of the generic base DAO, plus one method
 * that writes sessions, events and series in a fixed order.
 */
package com.brivirel.bigfoot.local.db.session

import com.brivirel.bigfoot.local.db.BaseDao

abstract class UserSessionDao : BaseDao<UserSessionEntity> {

    abstract fun getAll(): List<UserSessionEntity>

    abstract fun getByNumber(number: Int): UserSessionEntity?

    abstract fun getById(id: String): UserSessionEntity?

    abstract fun getByIds(ids: List<String>): List<UserSessionEntity>

    abstract fun insertEvents(events: List<EventEntity>)

    abstract fun insertSeries(series: List<SeriesEntity>)

    abstract fun count(): Int

    open fun insertAll(
        sessions: List<UserSessionEntity>,
        events: List<EventEntity>,
        series: List<SeriesEntity>
    ) {
        // Sessions go through the base update, while events and series use their own insert
        // methods.
        update(sessions)
        insertEvents(events)
        insertSeries(series)
    }
}
