/*
 * Declares Room's suspend access to the ContentTypeShape table by row id, plus a single-column
 * lookup of the svg file path.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape

/**
 * Suspending operations on stored shape content, each keyed by its row id.
 */
@Dao
interface ContentTypeShapeDao {
    @Query("SELECT * FROM ContentTypeShape WHERE id = :id")
    suspend fun findById(id: Long): ContentTypeShape?

    /**
     * Resolves to the row id of the inserted content.
     */
    @Insert
    suspend fun insert(content: ContentTypeShape): Long

    /**
     * Matches by primary key; a row that does not exist leaves the table unchanged.
     */
    @Update
    suspend fun update(content: ContentTypeShape)

    /**
     * Deletes only the row; this query does not touch the svg file the row points to.
     */
    @Query("DELETE FROM ContentTypeShape WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Null when no row has the id.
     */
    @Query("SELECT svgFilePath FROM ContentTypeShape WHERE id = :id")
    suspend fun findSvgFilePath(id: Long): String?
}
