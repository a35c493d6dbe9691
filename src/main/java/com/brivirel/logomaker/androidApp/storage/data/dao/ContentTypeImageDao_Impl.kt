/*
 * Implements the image DAO over IdTable, giving it the table name, the column list, an id getter,
 * a binder that writes an entity into a statement and a reader that builds an entity from a row.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.RoomDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage
import com.brivirel.logomaker.androidApp.storage.data.entity.ImageSource

/**
 * Room DAO for the ContentTypeImage table; imageSource is stored by constant name.
 */
class ContentTypeImageDao_Impl(db: RoomDatabase) : ContentTypeImageDao {
    private val table = IdTable<ContentTypeImage>(
        db, "ContentTypeImage", listOf("id", "url", "imageSource"), { it.id },
        { statement, image ->
            statement.bindString(2, image.url)
            // Because the constant's name is stored, renaming an ImageSource value makes valueOf
            // throw an IllegalArgumentException when old rows are read.
            statement.bindString(3, image.imageSource.name)
        },
        { ContentTypeImage(it.long("id"), it.string("url"), ImageSource.valueOf(it.string("imageSource"))) }
    )

    override suspend fun findById(id: Long) = table.findById(id)

    override suspend fun insert(content: ContentTypeImage) = table.insert(content)

    override suspend fun update(content: ContentTypeImage) = table.update(content)

    override suspend fun deleteById(id: Long) = table.deleteById(id)

    companion object {
        // No type converters are needed for this table.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
