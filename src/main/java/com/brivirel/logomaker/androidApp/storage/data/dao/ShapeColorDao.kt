/*
 * Declares Room access to ShapeColor rows. Two suspending inserts differ in how they handle an id
 * clash. A blocking read and a blocking delete both match on contentTypeId together with the shape
 * kind, so one contentTypeId can hold separate rows for each kind.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind

/**
 * Lookups and deletes are keyed by the pair of contentTypeId and shape kind, not by id.
 */
@Dao
interface ShapeColorDao {
    /**
     * An existing row with a clashing key is removed first, so the returned id names the row just
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceShapeColor(shapeColor: ShapeColor): Long

    /**
     * Throws when a row with the same non-zero id already exists.
     */
    @Insert
    suspend fun insertShapeColor(shapeColor: ShapeColor): Long

    /**
     * A blocking call, so it must not run on the main thread.
     */
    @Query("SELECT * FROM ShapeColor WHERE contentTypeId = :contentTypeId AND shapeColorContentType = :shapeColorContentType")
    fun getByKeys(contentTypeId: Long, shapeColorContentType: ShapeKind): List<ShapeColor>

    /**
     * Not suspending, so like getByKeys it blocks the calling thread. A pair with no rows deletes
     * nothing and does not throw.
     */
    @Query("DELETE FROM ShapeColor WHERE contentTypeId = :contentTypeId AND shapeColorContentType = :shapeColorContentType")
    fun deleteByKeys(contentTypeId: Long, shapeColorContentType: ShapeKind)
}
