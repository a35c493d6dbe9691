/*
 * Declares suspending Room access to the Glow table of TextEffect.Glow rows keyed by id, for find,
 * delete, update and insert.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect

/**
 * Data access for text Glow rows (table Glow). The result of findById may be null when no row has the id.
 */
@Dao
interface GlowDao {
    @Query("SELECT * FROM Glow WHERE id = :id")
    suspend fun findById(id: Long): TextEffect.Glow?

    @Query("DELETE FROM Glow WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Matches the row on the item's id; an item whose id has no row changes nothing.
     */
    @Update
    suspend fun updateItem(item: TextEffect.Glow)

    /**
     * Completes with the row id, freshly assigned when the item's id is 0.
     */
    @Insert
    suspend fun insertItem(item: TextEffect.Glow): Long
}
