/*
 * Declares suspending Room access to the ShapeEffectShadow table of LayerEffect.Shadow rows keyed
 * by id, for get, delete, update and insert.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect

/**
 * Data access for shape shadow rows.
 */
@Dao
interface ShapeEffectShadowDao {
    @Query("SELECT * FROM ShapeEffectShadow WHERE id = :id")
    suspend fun getById(id: Long): LayerEffect.Shadow?

    @Query("DELETE FROM ShapeEffectShadow WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Matches on the item's id; an id with no row changes nothing.
     */
    @Update
    suspend fun update(item: LayerEffect.Shadow)

    /**
     * Completes with the row id, freshly assigned when the item's id is 0.
     */
    @Insert
    suspend fun insert(item: LayerEffect.Shadow): Long
}
