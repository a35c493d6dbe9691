/*
 * Declares the lookups and writes on the ContentTypeSVG table that ContentTypeSvgDao_Impl carries
 * out. Every method suspends, so callers must be in a coroutine.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSVG

/**
 * Suspending operations on stored svg content, each keyed by its row id.
 */
@Dao
interface ContentTypeSvgDao {
    /**
     * Yields null when no row has the id. Only the first matching row is mapped into an entity.
     */
    @Query("SELECT * FROM ContentTypeSVG WHERE id = :id")
    suspend fun findById(id: Long): ContentTypeSVG?

    /**
     * Resolves to the row id of the inserted content.
     */
    @Insert
    suspend fun insert(content: ContentTypeSVG): Long

    /**
     * Matches on the entity's id. An id with no row changes nothing and raises no error.
     */
    @Update
    suspend fun update(content: ContentTypeSVG)

    @Query("DELETE FROM ContentTypeSVG WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Null when no row has the id.
     */
    @Query("SELECT svgFilePath FROM ContentTypeSVG WHERE id = :id")
    suspend fun findSvgFilePath(id: Long): String?
}
