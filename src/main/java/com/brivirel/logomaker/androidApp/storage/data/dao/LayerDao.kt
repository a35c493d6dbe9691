/*
 * Declares the suspend operations on Layer rows. Delete, insert and update each work on one row
 * keyed by layerId. A bulk delete and a list read both select rows by documentId.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.Layer

/**
 * Page rows are represented by Layer; every method is a suspend call.
 */
@Dao
interface LayerDao {
    /**
     * Removes the row with the layer's layerId (the generated code runs the deletion adapter).
     */
    @Delete
    suspend fun deletePage(page: Layer)

    /**
     * Inserts the layer as a new row and returns the generated row id.
     */
    @Insert
    suspend fun insertPageAndGetId(page: Layer): Long

    /**
     * Overwrites every column of the row whose layerId equals page.layerId. The key itself stays
     * the same.
     */
    @Update
    suspend fun updatePage(page: Layer)

    @Query("DELETE FROM Layer WHERE documentId = :documentId")
    suspend fun deletePageById(documentId: Long)

    /**
     * Returns every row for the document. The query has no ORDER BY, so the list comes back in
     * whatever order SQLite yields.
     */
    @Query("SELECT * FROM Layer WHERE documentId = :documentId")
    suspend fun getPagesForDocument(documentId: Long): List<Layer>
}
