/*
 * Declares the Room database: the entity list fixes the tables, the version ties this schema to
 * the migrations registered in StorageModule, and each abstract accessor gives callers a DAO over
 * those tables. If an entity changes without the version being raised and a migration added, Room
 * rejects an existing database file when it opens it.
 */
package com.brivirel.logomaker.androidApp.storage.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.logomaker.androidApp.storage.data.converter.TextStylesConverter
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeImageDao
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeShapeDao
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeSvgDao
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeTextDao
import com.brivirel.logomaker.androidApp.storage.data.dao.DocumentDao
import com.brivirel.logomaker.androidApp.storage.data.dao.LayerDao
import com.brivirel.logomaker.androidApp.storage.data.dao.OutlineDao
import com.brivirel.logomaker.androidApp.storage.data.dao.ShadowDao
import com.brivirel.logomaker.androidApp.storage.data.dao.ShapeColorDao
import com.brivirel.logomaker.androidApp.storage.data.dao.StrokeDao
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.GlowDao
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectGlowDao
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectShadowDao
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectStrokeDao
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSVG
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText
import com.brivirel.logomaker.androidApp.storage.data.entity.Document
import com.brivirel.logomaker.androidApp.storage.data.entity.Layer
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect

/**
 * The design database, schema version 4 (14 tables). Room finds the implementation,
 * AppDatabase_Impl, by name; the accessors below are the ones it overrides.
 */
@Database(
    entities = [
        Document::class, Layer::class, ShapeColor::class, ContentTypeImage::class,
        ContentTypeShape::class, ContentTypeSVG::class, ContentTypeText::class,
        TextEffect.Stroke::class, TextEffect.Shadow::class, TextEffect.Glow::class, TextEffect.Outline::class,
        LayerEffect.Stroke::class, LayerEffect.Shadow::class, LayerEffect.Glow::class
    ],
    version = 4
)
/**
 * Because the converter is declared on the database, Room applies it to every entity and DAO here,
 * not to just one class.
 */
@TypeConverters(TextStylesConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements each accessor; callers take their DAOs from here instead of constructing
     * them.
     */
    abstract fun documentDao(): DocumentDao
    abstract fun layerDao(): LayerDao
    abstract fun shapeColorDao(): ShapeColorDao
    abstract fun contentTypeImageDao(): ContentTypeImageDao
    abstract fun contentTypeShapeDao(): ContentTypeShapeDao
    abstract fun contentTypeSvgDao(): ContentTypeSvgDao
    abstract fun contentTypeTextDao(): ContentTypeTextDao
    abstract fun strokeDao(): StrokeDao
    abstract fun shadowDao(): ShadowDao
    abstract fun glowDao(): GlowDao
    abstract fun outlineDao(): OutlineDao
    /**
     * These accessors return DAOs from the dao.shapeEffect package; glowDao, although it is listed
     * with the DAOs above, also comes from that package.
     */
    abstract fun shapeEffectStrokeDao(): ShapeEffectStrokeDao
    abstract fun shapeEffectShadowDao(): ShapeEffectShadowDao
    abstract fun shapeEffectGlowDao(): ShapeEffectGlowDao

    /**
     * NAME is the file name that StorageModule hands to Room.databaseBuilder; changing it opens a
     * new, empty database and leaves the old file unread.
     */
    companion object {
        /** File name of the database in the app's database directory. */
        const val NAME = "logo_maker.db"
    }
}
