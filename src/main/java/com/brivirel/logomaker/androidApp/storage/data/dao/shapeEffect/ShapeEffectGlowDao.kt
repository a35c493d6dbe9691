/*
 * Declares suspending Room access to the ShapeEffectGlow table of LayerEffect.Glow rows keyed by
 * id, for get, delete, update and insert.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect

/**
 * Data access for shape glow rows.
 */
@Dao
interface ShapeEffectGlowDao {
    /**
     * Completes with null rather than throwing when no row has this id.
     */
    @Query("SELECT * FROM ShapeEffectGlow WHERE id = :id")
    suspend fun getById(id: Long): LayerEffect.Glow?

    @Query("DELETE FROM ShapeEffectGlow WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Update
    suspend fun update(item: LayerEffect.Glow)

    /**
     * Completes with the row id, freshly assigned when the item's id is 0.
     */
    @Insert
    suspend fun insert(item: LayerEffect.Glow): Long
}
