/*
 * Writes and deletes rows of the `seriesEvent` table, each a pair of an event id and a series id.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.room.RoomDatabase

/**
 * Event-to-series link table access for [com.brivirel.bigfoot.local.db.BigFotDatabase_Impl].
 */
class SeriesEventDaoImpl(private val db: RoomDatabase) : SeriesEventDao {

    /**
     * A row goes only when both ids match, so deleting one link leaves the event's links to other
     * series in place.
     */
    override fun delete(vararg items: SeriesEvent) = DaoRows.execute(
        db, "DELETE FROM `seriesEvent` WHERE `eventId` = ? AND `seriesId` = ?",
        items.map { arrayOf<Any?>(it.eventId, it.seriesId) }
    )

    /**
     * On a uniqueness conflict SQLite replaces the old row instead of failing, so inserting a pair
     * again does not throw.
     */
    override fun insert(vararg items: SeriesEvent) = DaoRows.execute(
        db, "INSERT OR REPLACE INTO `seriesEvent` (`eventId`,`seriesId`) VALUES (?,?)",
        items.map { arrayOf<Any?>(it.eventId, it.seriesId) }
    )

    /**
     * Does nothing; update calls leave the link table unchanged.
     */
    override fun update(items: List<SeriesEvent>) = Unit

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
