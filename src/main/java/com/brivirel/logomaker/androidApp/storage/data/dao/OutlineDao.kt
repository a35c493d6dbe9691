/*
 * Declares suspend find, delete, update and insert for TextEffect.Outline rows, all keyed by the
 * id column. Find and delete take a bare id, while update and insert take the whole Outline.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect

/**
 * Data access for text Outline rows.
 */
@Dao
interface OutlineDao {
    @Query("SELECT * FROM Outline WHERE id = :id")
    suspend fun findById(id: Long): TextEffect.Outline?

    @Query("DELETE FROM Outline WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Update
    suspend fun update(item: TextEffect.Outline)

    /**
     * Completes with the row id, freshly assigned when the item's id is 0.
     */
    @Insert
    suspend fun insert(item: TextEffect.Outline): Long
}
