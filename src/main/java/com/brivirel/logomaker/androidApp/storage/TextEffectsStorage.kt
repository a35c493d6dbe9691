/*
 * Stores each text item's effect in one of four tables (outline, shadow, glow, stroke), each
 * reached through its own DAO. A text content row refers to its effect by a type tag plus a row
 * id. The None type has no row and uses id 0. updateTextEffect is the main path: it reads the
 * content row, then either rewrites the existing effect row or swaps it for a new one, and returns
 * the type and id pair the caller must store back on the content row.
 */
package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffectType
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityGlow
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityShadow
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityStroke
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityTextEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeText
import com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect
import io.github.aakira.napier.Napier

/**
 * Holds only the database handle. Every method that touches it is suspend, so callers need a
 * coroutine.
 */
class TextEffectsStorage(private val db: AppDatabase) {

    /**
     * Maps a domain effect to the stored type tag. updateTextEffect uses this to decide between
     * updating in place and replacing.
     */
    fun toEntityType(effect: TextEffect): ShapeEffectType = when (effect) {
        TextEffect.NoTextEffect -> ShapeEffectType.None
        is TextEffect.Outline -> ShapeEffectType.Outline
        is TextEffect.Shadow -> ShapeEffectType.Shadow
        is TextEffect.Glow -> ShapeEffectType.Glow
        is TextEffect.Stroke -> ShapeEffectType.Stroke
    }

    /**
     * Deletes from the table that matches the type. None falls into the else branch, because it
     * has no row, so nothing is deleted.
     */
    suspend fun deleteTextEffect(type: ShapeEffectType, textEffectId: Long) {
        when (type) {
            ShapeEffectType.Outline -> {
                db.outlineDao().deleteById(textEffectId)
            }

            ShapeEffectType.Shadow -> {
                db.shadowDao().deleteById(textEffectId)
            }

            ShapeEffectType.Glow -> {
                db.glowDao().deleteById(textEffectId)
            }

            ShapeEffectType.Stroke -> {
                db.strokeDao().deleteById(textEffectId)
            }

            else -> Unit
        }
    }

    /**
     * Returns the id of the new copy, or 0 when there is nothing to copy. For example, id 0
     * returns 0 without any query. For Glow id 5, the code reads row 5 and inserts a copy,
     * returning the insert's new id.
     */
    suspend fun duplicateTextEffect(textEffectId: Long, textContentType: ContentTypeText): Long {
        if (textEffectId == 0L) return 0L
        // Copies get id 0 so that the insert creates a new row
        return when (textContentType.textEffectType) {
            ShapeEffectType.Outline -> {
                val dao = db.outlineDao()
                // requireNotNull throws IllegalArgumentException if no row has this id.
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insert(entity)
            }

            ShapeEffectType.Shadow -> {
                val dao = db.shadowDao()
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insert(entity)
            }

            ShapeEffectType.Glow -> {
                val dao = db.glowDao()
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                // The glow DAO names its insert method insertItem rather than insert.
                dao.insertItem(entity)
            }

            ShapeEffectType.Stroke -> {
                val dao = db.strokeDao()
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insert(entity)
            }

            // A None type paired with a nonzero id is inconsistent, so the code logs a warning and
            // reports no copy.
            ShapeEffectType.None -> {
                Napier.w("Duplicate TextEffectType.None with non zero textEffectId $textEffectId")
                0L
            }
        }
    }

    /**
     * Inserts a new row with id 0 and returns the type together with the id the insert gives back.
     */
    suspend fun insertTextEffect(effect: TextEffect): Pair<ShapeEffectType, Long> {
        return when (effect) {
            TextEffect.NoTextEffect -> {
                // NoTextEffect writes nothing, and 0 stands for "no row".
                return ShapeEffectType.None to 0L
            }

            is TextEffect.Outline -> {
                val entityRes = effect.toEntityShadow(id = 0)
                val id = db.outlineDao().insert(entityRes)
                ShapeEffectType.Outline to id
            }

            is TextEffect.Shadow -> {
                val entity = effect.toEntityGlow(id = 0)
                val id = db.shadowDao().insert(entity)
                ShapeEffectType.Shadow to id
            }

            is TextEffect.Glow -> {
                val entity = effect.toEntityStroke(id = 0)
                val id = db.glowDao().insertItem(entity)
                ShapeEffectType.Glow to id
            }

            is TextEffect.Stroke -> {
                val entity = effect.toEntityTextEffect(id = 0)
                val id = db.strokeDao().insert(entity)
                ShapeEffectType.Stroke to id
            }
        }
    }

    /**
     * Returns the entity-layer TextEffect, not the domain one. None returns its object without a
     * query, and the other types give whatever findById yields, which may be null.
     */
    suspend fun loadTextEffect(
        type: ShapeEffectType,
        textEffectId: Long
    ): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect? {
        return when (type) {
            ShapeEffectType.None -> com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.None
            ShapeEffectType.Outline -> db.outlineDao().findById(textEffectId)
            ShapeEffectType.Shadow -> db.shadowDao().findById(textEffectId)
            ShapeEffectType.Glow -> db.glowDao().findById(textEffectId)
            ShapeEffectType.Stroke -> db.strokeDao().findById(textEffectId)
        }
    }

    /**
     * Overwrites the row at textEffectId, so that row must already hold the same effect type.
     * NoTextEffect does nothing.
     */
    suspend fun updateEffectDetails(textEffectId: Long, effect: TextEffect) {
        when (effect) {
            TextEffect.NoTextEffect -> Unit
            is TextEffect.Outline -> {
                val entity = effect.toEntityShadow(textEffectId)
                db.outlineDao().update(entity)
            }

            is TextEffect.Stroke -> {
                val entity = effect.toEntityTextEffect(textEffectId)
                db.strokeDao().update(entity)
            }

            is TextEffect.Glow -> {
                val entity = effect.toEntityStroke(textEffectId)
                db.glowDao().updateItem(entity)
            }

            is TextEffect.Shadow -> {
                val entity = effect.toEntityGlow(textEffectId)
                db.shadowDao().update(entity)
            }
        }
    }

    /**
     * Example: the content row stores Shadow with id 7. A new Shadow rewrites row 7 and returns
     * (Shadow, 7). A new Glow deletes shadow row 7, inserts a glow row, and returns (Glow, newId).
     */
    suspend fun updateTextEffect(
        contentId: Long,
        textContent: DbContentTypeText
    ): Pair<ShapeEffectType, Long> {
        // Throws if no content row has contentId.
        val contentType = requireNotNull(db.contentTypeTextDao().findById(contentId))
        val oldType = contentType.textEffectType
        val newType = toEntityType(effect = textContent.textEffect)
        val textEffectId = contentType.textEffectId
        return if (oldType == newType) {
            updateEffectDetails(
                textEffectId = textEffectId,
                effect = textContent.textEffect
            )
            oldType to textEffectId
        } else {
            // Removing the old row first leaves no unreferenced effect row once the content points
            // at the new one. If the old type is None, this step does nothing.
            deleteTextEffect(type = oldType, textEffectId = textEffectId)
            insertTextEffect(textContent.textEffect)
        }
    }
}
