/*
 * Declares series lookups by one id, by several ids or all at once, beside BaseDao's writes.
 */
package com.brivirel.bigfoot.local.db.session

import com.brivirel.bigfoot.local.db.BaseDao

interface SeriesDao : BaseDao<SeriesEntity> {

    fun findById(id: String): SeriesEntity?

    fun findAll(): List<SeriesEntity>

    fun findByIds(ids: List<String>): List<SeriesEntity>
}
