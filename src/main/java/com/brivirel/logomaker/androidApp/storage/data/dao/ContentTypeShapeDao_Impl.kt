/*
 * Implements the shape DAO over IdTable with the same id-keyed operations as the image DAO, and
 * answers findSvgFilePath with a query on that one column instead of loading the whole row.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.RoomDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffectType

/**
 * Room DAO for the ContentTypeShape table; shapeEffectType is stored by constant name.
 */
class ContentTypeShapeDao_Impl(db: RoomDatabase) : ContentTypeShapeDao {
    private val table = IdTable<ContentTypeShape>(
        db, "ContentTypeShape",
        listOf("id", "isNonUniformScalingSupported", "svgFilePath", "shapeEffectType", "shapeEffectId"), { it.id },
        { statement, shape ->
            statement.bindLong(2, if (shape.isNonUniformScalingSupported) 1 else 0)
            // The binder above stores the Boolean as 1 or 0 at position 2, and the reader treats
            // any non-zero value as true.
            statement.bindString(3, shape.svgFilePath)
            // shapeEffectType is a TextEffectType saved by name, so renaming a constant makes
            // valueOf throw on existing rows.
            statement.bindString(4, shape.shapeEffectType.name)
            statement.bindLong(5, shape.shapeEffectId)
        },
        {
            ContentTypeShape(
                id = it.long("id"),
                isNonUniformScalingSupported = it.int("isNonUniformScalingSupported") != 0,
                svgFilePath = it.string("svgFilePath"),
                shapeEffectType = TextEffectType.valueOf(it.string("shapeEffectType")),
                shapeEffectId = it.long("shapeEffectId")
            )
        }
    )

    override suspend fun findById(id: Long) = table.findById(id)

    override suspend fun insert(content: ContentTypeShape) = table.insert(content)

    override suspend fun update(content: ContentTypeShape) = table.update(content)

    override suspend fun deleteById(id: Long) = table.deleteById(id)

    override suspend fun findSvgFilePath(id: Long): String? =
        table.queryById("SELECT svgFilePath FROM ContentTypeShape WHERE id = ?", id) {
            // moveToFirst is false when no row has the id, and isNull catches a NULL column; both
            // cases give null, and otherwise the first row's path is returned.
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
