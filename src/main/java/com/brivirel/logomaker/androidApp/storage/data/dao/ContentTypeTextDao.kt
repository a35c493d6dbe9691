/*
 * Declares suspending find, insert, update and delete operations on the ContentTypeText table,
 * which ContentTypeTextDao_Impl carries out. Unlike the svg DAO, it has no single-column query.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText

/**
 * Suspending operations on stored text content, each keyed by its row id.
 */
@Dao
interface ContentTypeTextDao {
    /**
     * Returns null when no row has the id. An unrecognised alignment or effect name in the row
     * makes the call throw.
     */
    @Query("SELECT * FROM ContentTypeText WHERE id = :contentTextId")
    suspend fun findById(contentTextId: Long): ContentTypeText?

    /**
     * Resolves to the row id of the inserted text.
     */
    @Insert
    suspend fun insert(contentText: ContentTypeText): Long

    @Update
    suspend fun update(contentText: ContentTypeText)

    @Query("DELETE FROM ContentTypeText WHERE id = :contentTextId")
    suspend fun deleteById(contentTextId: Long)
}
