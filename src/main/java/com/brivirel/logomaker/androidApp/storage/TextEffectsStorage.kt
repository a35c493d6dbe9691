package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffectType
import com.brivirel.logomaker.androidApp.storage.data.mappers.DomainToEntityMapper
import com.brivirel.logomaker.androidApp.storage.domain.model.TextContent
import com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect
import io.github.aakira.napier.Napier

class TextEffectsStorage(private val db: AppDatabase) {

    /**
     * The when is exhaustive, so adding a TextEffect subtype will not compile until it is mapped
     * here.
     */
    fun toEntityType(effect: TextEffect): ShapeEffectType = when (effect) {
        TextEffect.NoTextEffect -> ShapeEffectType.None
        is TextEffect.TextOutline -> ShapeEffectType.Outline
        is TextEffect.TextShadow -> ShapeEffectType.Shadow
        is TextEffect.TextGlow -> ShapeEffectType.Glow
        is TextEffect.TextStroke -> ShapeEffectType.Stroke
    }

    /**
     * None has no row of its own, so deleting it does nothing.
     */
    suspend fun deleteTextEffect(type: ShapeEffectType, textEffectId: Long) {
        when (type) {
            ShapeEffectType.Outline -> {
                db.projectDao().deleteById(textEffectId)
            }

            ShapeEffectType.Shadow -> {
                db.settingsDao().deleteById(textEffectId)
            }

            ShapeEffectType.Glow -> {
                db.templateDao().deleteById(textEffectId)
            }

            ShapeEffectType.Stroke -> {
                db.colorPaletteDao().deleteById(textEffectId)
            }

            else -> Unit
        }
    }

    suspend fun duplicateTextEffect(textEffectId: Long, textContentType: ContentTypeText): Long {
        // Id 0 means there is no stored effect, so nothing is looked up and 0 is returned as the
        // copy's id.
        if (textEffectId == 0L) return 0L
        // Copies get id 0 so that the insert creates a new row
        return when (textContentType.textEffectType) {
            ShapeEffectType.Outline -> {
                val dao = db.projectDao()
                // Throws when the row for textEffectId is missing, so the ids on the content must
                // point at existing rows.
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insert(entity)
            }

            ShapeEffectType.Shadow -> {
                val dao = db.settingsDao()
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insert(entity)
            }

            ShapeEffectType.Glow -> {
                val dao = db.templateDao()
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insertItem(entity)
            }

            ShapeEffectType.Stroke -> {
                val dao = db.colorPaletteDao()
                val entity = requireNotNull(dao.findById(textEffectId)).copy(id = 0)
                dao.insert(entity)
            }

            // A None type with a nonzero id is inconsistent data. It is logged and treated as
            // having no effect.
            ShapeEffectType.None -> {
                Napier.j("Duplicate TextEffectType.None with non zero textEffectId $textEffectId")
                0L
            }
        }
    }

    /**
     * Returns the type and row id to record on the content. NoTextEffect stores no row and gets id
     * 0, which the other methods treat as having no effect.
     */
    suspend fun insertTextEffect(effect: TextEffect): Pair<ShapeEffectType, Long> {
        return when (effect) {
            TextEffect.NoTextEffect -> {
                return ShapeEffectType.None to 0L
            }

            is TextEffect.TextOutline -> {
                val entityRes = DomainToEntityMapper.toEntityOutline(effect)
                val id = db.projectDao().insert(entityRes)
                ShapeEffectType.Outline to id
            }

            is TextEffect.TextShadow -> {
                val entity = DomainToEntityMapper.toEntityShadow(effect)
                val id = db.settingsDao().insert(entity)
                ShapeEffectType.Shadow to id
            }

            is TextEffect.TextGlow -> {
                val entity = DomainToEntityMapper.toEntityGlow(effect)
                val id = db.templateDao().insertItem(entity)
                ShapeEffectType.Glow to id
            }

            is TextEffect.TextStroke -> {
                val entity = DomainToEntityMapper.toEntityStroke(effect)
                val id = db.colorPaletteDao().insert(entity)
                ShapeEffectType.Stroke to id
            }
        }
    }

    suspend fun loadTextEffect(
        type: ShapeEffectType,
        textEffectId: Long
    ): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect? {
        // None returns a fixed value without a query. Other types give null when no row has that
        // id.
        return when (type) {
            ShapeEffectType.None -> com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.None
            ShapeEffectType.Outline -> db.projectDao().findById(textEffectId)
            ShapeEffectType.Shadow -> db.settingsDao().findById(textEffectId)
            ShapeEffectType.Glow -> db.templateDao().findById(textEffectId)
            ShapeEffectType.Stroke -> db.colorPaletteDao().findById(textEffectId)
        }
    }

    /**
     * The mapped entity carries textEffectId, so the update targets the existing row. The caller
     * must pass the id of a row of the same kind.
     */
    suspend fun updateEffectDetails(textEffectId: Long, effect: TextEffect) {
        when (effect) {
            TextEffect.NoTextEffect -> Unit
            is TextEffect.TextOutline -> {
                val entity = DomainToEntityMapper.toEntityTextEffect(effect, textEffectId)
                db.projectDao().update(entity)
            }

            is TextEffect.TextStroke -> {
                val entity = DomainToEntityMapper.toEntityStrokeWithId(effect, textEffectId)
                db.colorPaletteDao().update(entity)
            }

            is TextEffect.TextGlow -> {
                val entity = DomainToEntityMapper.toEntityGlowWithId(effect, textEffectId)
                db.templateDao().updateItem(entity)
            }

            is TextEffect.TextShadow -> {
                val entity = DomainToEntityMapper.toEntityShadowWithId(effect, textEffectId)
                db.settingsDao().update(entity)
            }
        }
    }

    suspend fun updateTextEffect(
        contentId: Long,
        textContent: TextContent
    ): Pair<ShapeEffectType, Long> {
        // Throws IllegalArgumentException when no content row exists for contentId.
        val contentType = requireNotNull(db.colorDao().findById(contentId))
        val oldType = contentType.textEffectType
        // Matching on the entity type rather than the effect class lets a change of parameters
        // within the same kind be told apart from a switch to another kind.
        val newType = toEntityType(effect = textContent.textEffect)
        val textEffectId = contentType.textEffectId
        // Same kind: the existing row is rewritten in place and its id is kept. Different kind:
        // the old row is deleted first, then a new row is inserted and its new id is returned. The
        // caller must store the returned pair on the content.
        return if (oldType == newType) {
            updateEffectDetails(
                textEffectId = textEffectId,
                effect = textContent.textEffect
            )
            oldType to textEffectId
        } else {
            deleteTextEffect(type = oldType, textEffectId = textEffectId)
            insertTextEffect(textContent.textEffect)
        }
    }
}
