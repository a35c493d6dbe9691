/*
 * Declares suspending Room access to the ShapeEffectStroke table of LayerEffect.Stroke rows keyed
 * by id, for get, delete, update and insert.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect

/**
 * Data access for shape stroke rows.
 */
@Dao
interface ShapeEffectStrokeDao {
    @Query("SELECT * FROM ShapeEffectStroke WHERE id = :id")
    suspend fun getById(id: Long): LayerEffect.Stroke?

    @Query("DELETE FROM ShapeEffectStroke WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Room matches the row on the stroke's id; with no such row nothing is written.
     */
    @Update
    suspend fun update(item: LayerEffect.Stroke)

    /**
     * Completes with the row id, freshly assigned when the item's id is 0.
     */
    @Insert
    suspend fun insert(item: LayerEffect.Stroke): Long
}
