/*
 * Declares Room's access to the ContentTypeImage table by row id, all through suspend functions
 * that Room runs off the main thread.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage

/**
 * Suspending operations on stored image content, each keyed by its row id.
 */
@Dao
interface ContentTypeImageDao {
    /**
     * Null when no row has the id.
     */
    @Query("SELECT * FROM ContentTypeImage WHERE id = :id")
    suspend fun findById(id: Long): ContentTypeImage?

    /**
     * Resolves to the row id of the inserted content.
     */
    @Insert
    suspend fun insert(content: ContentTypeImage): Long

    /**
     * Matches the row by primary key; when no row matches, nothing changes.
     */
    @Update
    suspend fun update(content: ContentTypeImage)

    @Query("DELETE FROM ContentTypeImage WHERE id = :id")
    suspend fun deleteById(id: Long)
}
