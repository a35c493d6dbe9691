/*
 * Runs hand-written SQL on the `series` table through DaoRows, which binds the arguments and maps
 * each row with DaoRows::series. Writes turn each entity into its own argument array and hand the
 * whole list to DaoRows.execute with one statement. Inserts use the shared DaoRows.INSERT_SERIES,
 * the same statement SessionDaoImpl uses for its series.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.room.RoomDatabase
import com.brivirel.bigfoot.local.db.session.DaoRows.placeholders

/**
 * Series table access for [com.brivirel.bigfoot.local.db.BigFotDatabase_Impl].
 */
class SeriesDaoImpl(private val db: RoomDatabase) : SeriesDao {

    /**
     * Returns null when no row has the id; otherwise firstOrNull takes the single match.
     */
    override fun findById(id: String): SeriesEntity? =
        DaoRows.query(db, "SELECT * FROM `series` WHERE `id` = ?", arrayOf(id), DaoRows::series).firstOrNull()

    override fun findAll(): List<SeriesEntity> =
        DaoRows.query(db, "SELECT * FROM `series`", emptyArray(), DaoRows::series)

    /**
     * One placeholder is built per id, so three ids give an IN list of three, bound in list order.
     */
    override fun findByIds(ids: List<String>): List<SeriesEntity> = DaoRows.query(
        db, "SELECT * FROM `series` WHERE `id` IN (${placeholders(ids.size)})", ids.toTypedArray(), DaoRows::series
    )

    override fun delete(vararg items: SeriesEntity) =
        DaoRows.execute(db, "DELETE FROM `series` WHERE `id` = ?", items.map { arrayOf<Any?>(it.id) })

    override fun insert(vararg items: SeriesEntity) =
        DaoRows.execute(db, DaoRows.INSERT_SERIES, items.map(DaoRows::seriesRow))

    /**
     * seriesRow fills the five SET columns in their listed order, and the entity's own id is
     * appended for the WHERE, so each row is matched by its current id.
     */
    override fun update(items: List<SeriesEntity>) = DaoRows.execute(
        db,
        "UPDATE `series` SET `id` = ?,`type` = ?,`start_date` = ?,`is_reported` = ?,`params` = ? WHERE `id` = ?",
        items.map { arrayOf(*DaoRows.seriesRow(it), it.id) }
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
