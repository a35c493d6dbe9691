/*
 * Implements ShapeEffectGlowDao by passing every call to one IdTable for the ShapeEffectGlow
 * table. That IdTable is set up with the column list, an id getter, a binder for the five value
 * columns, and a reader that builds a LayerEffect.Glow from a row by column name.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect

import androidx.room.RoomDatabase
import com.brivirel.logomaker.androidApp.storage.data.dao.IdTable
import com.brivirel.logomaker.androidApp.storage.data.dao.float
import com.brivirel.logomaker.androidApp.storage.data.dao.int
import com.brivirel.logomaker.androidApp.storage.data.dao.long
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect

/**
 * Room DAO for the ShapeEffectGlow table.
 */
class ShapeEffectGlowDao_Impl(db: RoomDatabase) : ShapeEffectGlowDao {
    /**
     * Bind slots 2 to 6 follow the column list after id. Adding a column means updating the list,
     * the slots and the reader together.
     */
    private val table = IdTable<LayerEffect.Glow>(
        db, "ShapeEffectGlow", listOf("id", "xOffset", "yOffset", "radius", "opacity", "color"), { it.id },
        { statement, effect ->
            statement.bindDouble(2, effect.xOffset.toDouble())
            statement.bindDouble(3, effect.yOffset.toDouble())
            statement.bindDouble(4, effect.radius.toDouble())
            statement.bindDouble(5, effect.opacity.toDouble())
            // Color is an Int widened to a long for binding, and it is read back through int.
            statement.bindLong(6, effect.color.toLong())
        },
        {
            LayerEffect.Glow(
                it.long("id"), it.float("xOffset"), it.float("yOffset"), it.float("radius"),
                it.float("opacity"), it.int("color")
            )
        }
    )

    override suspend fun getById(id: Long) = table.findById(id)

    override suspend fun deleteById(id: Long) = table.deleteById(id)

    override suspend fun update(item: LayerEffect.Glow) = table.update(item)

    override suspend fun insert(item: LayerEffect.Glow) = table.insert(item)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
