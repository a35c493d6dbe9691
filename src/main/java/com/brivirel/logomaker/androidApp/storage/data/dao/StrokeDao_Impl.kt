/*
 * Implements StrokeDao by handing each call to one IdTable for the Stroke table. The IdTable is
 * set up with the column list, an id getter, a binder and a row reader.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.RoomDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect

/**
 * Room DAO for the text Stroke table.
 */
class StrokeDao_Impl(db: RoomDatabase) : StrokeDao {
    /**
     * The column list, the bind slots and the reader's names must agree. Width and color bind to
     * slots 2 and 3, after id in the list, and slot 1 is not bound in this lambda.
     */
    private val table = IdTable<TextEffect.Stroke>(
        db, "Stroke", listOf("id", "width", "color"), { it.id },
        { statement, stroke ->
            statement.bindDouble(2, stroke.width.toDouble())
            statement.bindLong(3, stroke.color.toLong())
        },
        { TextEffect.Stroke(it.long("id"), it.float("width"), it.int("color")) }
    )

    override suspend fun findById(id: Long) = table.findById(id)

    override suspend fun deleteById(id: Long) = table.deleteById(id)

    override suspend fun update(item: TextEffect.Stroke) = table.update(item)

    override suspend fun insert(item: TextEffect.Stroke) = table.insert(item)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
