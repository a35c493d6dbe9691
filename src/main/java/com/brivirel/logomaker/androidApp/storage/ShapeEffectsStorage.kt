/*
 * Keeps the single stroke, shadow or glow effect of a shape layer in the database. Each effect
 * kind has its own table and DAO, and a shape points to its effect by a TextEffectType plus a row
 * id, where None goes with id 0. updateShapeEffect reads that pair from the shape row and then
 * either overwrites the existing effect row or deletes it and inserts a new one. It returns the
 * pair that the shape should hold afterwards. Duplicate, load and delete use the same type to pick
 * which DAO to call.
 */
package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffectType
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityFill
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityGradient
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityPattern
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeShape
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import io.github.aakira.napier.Napier

/**
 * Holds no state of its own besides the database, so each call reads or writes rows directly.
 */
class ShapeEffectsStorage(
    private val db: AppDatabase
) {
    suspend fun updateShapeEffect(
        id: Long,
        content: DbContentTypeShape
    ): Pair<TextEffectType, Long> {
        // Throws IllegalArgumentException when no shape row has this id.
        val shape = requireNotNull(db.contentTypeShapeDao().findById(id))
        val currentType = shape.shapeEffectType
        val currentId = shape.shapeEffectId

        val newType = content.effect.toEntityType()
        // For the same kind the row id is kept and only its fields change, so Stroke with id 7
        // edited to another stroke returns (Stroke, 7). For a different kind the old row is
        // removed before the insert so no unreferenced row is left: Stroke 7 changed to Glow
        // returns (Glow, new id), and Stroke 7 changed to NoShapeEffect deletes row 7 and returns
        // (None, 0).
        return if (currentType == newType) {
            updateShapeEffectData(currentId, content.effect)
            currentType to currentId
        } else {
            deleteShapeEffect(currentType, currentId)
            insertShapeEffect(content.effect)
        }
    }

    /**
     * Overwrites the row with shapeEffectId in the table for this effect's kind, so the caller
     * must already know that the row is of the same kind, as updateShapeEffect checks by comparing
     * types first.
     */
    suspend fun updateShapeEffectData(shapeEffectId: Long, shapeEffect: ShapeEffect) {
        when (shapeEffect) {
            // A missing effect has no row to update.
            ShapeEffect.NoShapeEffect -> {
                // no op
            }
            is ShapeEffect.Stroke -> {
                val stroke = shapeEffect.toEntityPattern(id = shapeEffectId)
                db.shapeEffectStrokeDao().update(stroke)
            }
            is ShapeEffect.Shadow -> {
                val shadow = shapeEffect.toEntityGradient(id = shapeEffectId)
                db.shapeEffectShadowDao().update(shadow)
            }
            is ShapeEffect.Glow -> {
                val glow = shapeEffect.toEntityFill(id = shapeEffectId)
                db.shapeEffectGlowDao().update(glow)
            }
        }
    }

    /**
     * Returns the id that the DAO gives the new row. NoShapeEffect inserts nothing and yields
     * (None, 0), the same pair that a shape without an effect carries.
     */
    suspend fun insertShapeEffect(shapeEffect: ShapeEffect): Pair<TextEffectType, Long> {
        return when (shapeEffect) {
            ShapeEffect.NoShapeEffect -> TextEffectType.None to 0L
            is ShapeEffect.Stroke -> {
                val stroke = shapeEffect.toEntityPattern(id = 0)
                val id = db.shapeEffectStrokeDao().insert(stroke)
                TextEffectType.Stroke to id
            }
            is ShapeEffect.Shadow -> {
                val shadow = shapeEffect.toEntityGradient(id = 0)
                val id = db.shapeEffectShadowDao().insert(shadow)
                TextEffectType.Shadow to id
            }
            is ShapeEffect.Glow -> {
                val glow = shapeEffect.toEntityFill(id = 0)
                val id = db.shapeEffectGlowDao().insert(glow)
                TextEffectType.Glow to id
            }
        }
    }

    suspend fun duplicateShapeEffect(
        shapeEffectId: Long,
        contentTypeShape: ContentTypeShape
    ): Long {
        // Id 0 means there is no effect row, so nothing is copied whatever the type says.
        if (shapeEffectId == 0L) return 0

        // copies are inserted with id = 0 so that a new row is created
        return when (contentTypeShape.shapeEffectType) {
            TextEffectType.None -> {
                // None with a nonzero id is an inconsistent pair; it is only logged, and the copy
                // gets no effect.
                Napier.w(message = "Duplicate ShapeEffectType.None with non zero shapeEffectId $shapeEffectId")
                0
            }
            TextEffectType.Stroke -> {
                val dao = db.shapeEffectStrokeDao()
                // Throws when the source row is missing; the value returned by insert is the
                // copy's own row id.
                dao.insert(requireNotNull(dao.getById(shapeEffectId)).copy(id = 0))
            }
            TextEffectType.Shadow -> {
                val dao = db.shapeEffectShadowDao()
                dao.insert(requireNotNull(dao.getById(shapeEffectId)).copy(id = 0))
            }
            TextEffectType.Glow -> {
                val dao = db.shapeEffectGlowDao()
                dao.insert(requireNotNull(dao.getById(shapeEffectId)).copy(id = 0))
            }
        }
    }

    /**
     * None maps to LayerEffect.None without a lookup and ignores the id; for the other kinds the
     * result is null when the row is not found.
     */
    suspend fun loadShapeEffect(shapeEffectType: TextEffectType, shapeEffectId: Long): LayerEffect? {
        return when (shapeEffectType) {
            TextEffectType.None -> LayerEffect.None
            TextEffectType.Stroke -> db.shapeEffectStrokeDao().getById(shapeEffectId)
            TextEffectType.Shadow -> db.shapeEffectShadowDao().getById(shapeEffectId)
            TextEffectType.Glow -> db.shapeEffectGlowDao().getById(shapeEffectId)
        }
    }

    suspend fun deleteShapeEffect(shapeEffectType: TextEffectType, shapeEffectId: Long) {
        when (shapeEffectType) {
            // None has no row, so the id is ignored.
            TextEffectType.None -> {
                // empty
            }
            TextEffectType.Stroke -> {
                db.shapeEffectStrokeDao().deleteById(shapeEffectId)
            }
            TextEffectType.Shadow -> {
                db.shapeEffectShadowDao().deleteById(shapeEffectId)
            }
            TextEffectType.Glow -> {
                db.shapeEffectGlowDao().deleteById(shapeEffectId)
            }
        }
    }

    /**
     * Maps each effect variant to its stored type tag; updateShapeEffect compares these tags to
     * choose between an update in place and a replacement.
     */
    fun ShapeEffect.toEntityType(): TextEffectType {
        return when (this) {
            ShapeEffect.NoShapeEffect -> TextEffectType.None
            is ShapeEffect.Stroke -> TextEffectType.Stroke
            is ShapeEffect.Shadow -> TextEffectType.Shadow
            is ShapeEffect.Glow -> TextEffectType.Glow
        }
    }
}
