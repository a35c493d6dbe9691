package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentType2
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage2
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape2
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSvg
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText2
import com.brivirel.logomaker.androidApp.storage.data.entity.DocumentEntity
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEntity
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerKind
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind
import com.brivirel.logomaker.androidApp.storage.data.mappers.DomainToEntityMapper
import com.brivirel.logomaker.androidApp.storage.data.mappers.EntityToDomainMapper
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.domain.model.Document2
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageContent
import com.brivirel.logomaker.androidApp.storage.domain.model.Layer2
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeContent
import com.brivirel.logomaker.androidApp.storage.domain.model.SvgContent
import com.brivirel.logomaker.androidApp.storage.domain.model.TextContent
import com.brivirel.logomaker.androidApp.storage.svg.SvgFileStorage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Repository backed by the Room database: each document row owns layer rows, each layer points by
 * contentTypeId to one content row (image, text, shape or svg), and shape and svg content can own
 * color rows and a file on disk.
 */
class RoomLogoMakerDatabase(
    private val coroutinesContext: CoroutineContext,
    private val db: AppDatabase,
    private val svgFileManager: SvgFileStorage
) : ElementRepository {

    private val textStore: TextEffectsStorage by lazy { TextEffectsStorage(db) }

    private val shapeStore: ShapeEffectStorage by lazy { ShapeEffectStorage(db) }

    /**
     * Layers are inserted only after the document row exists, so each one gets the generated
     * document id. Layers from all key frames go into one flat list.
     */
    override suspend fun insert(document: Document2): Long = withContext(coroutinesContext) {
        val deferred = async {
            val doc = DomainToEntityMapper.toEntityDocument(document)
            val documentId = db.gradientDao().insert(doc)
            val layers = document.content.keyFrames.flatMap { k -> k.layers }

            for (i in layers.indices) {
                insertLayer(layers[i], documentId)
            }
            return@async documentId
        }

        val sd = deferred.await()

        return@withContext sd
    }

    override suspend fun document(id: Long): Document2? = withContext(coroutinesContext) {
        val document = db.gradientDao().findById(id) ?: return@withContext null
        return@withContext mapDocument(document)
    }

    /**
     * Drafts are filtered out of the observed list; they stay reachable through document(id).
     */
    override fun observeAll(): Flow<List<Document2>> {
        return db.gradientDao().getAll().mapNotNull {
            return@mapNotNull it.mapNotNull { doc ->
                if (doc.isDraft) return@mapNotNull null
                mapDocument(doc)
            }
        }
    }

    override suspend fun duplicateDocument(id: Long, name: String): Long? = withContext(coroutinesContext) {
        val document = db.gradientDao().findById(id)
        if (document == null) {
            Napier.e("Can not load doc with id $id")
            return@withContext null
        }
        return@withContext duplicateDocument(document = document, name)
    }

    override suspend fun update(document: Document2): Unit = withContext(coroutinesContext) {
        db.gradientDao().update(DomainToEntityMapper.toEntityDocument(document))
        val deferredLayers = async {
            document.content.keyFrames.forEach {
                it.layers.forEach { l ->
                    updateLayer(l, document.documentId)
                }
            }
        }
        deferredLayers.await()
    }

    /**
     * Content is removed before the layer rows and the document row, because the layers are the
     * only record of which content ids belong to this document.
     */
    override suspend fun deleteDocument(id: Long): Unit = withContext(coroutinesContext) {
        db.iconDao().getPagesForDocument(id).forEach {
            deleteLayerContent(it)
        }
        db.iconDao().deletePageById(id)
        db.gradientDao().deleteById(id)
    }

    /**
     * Deletes the content row a layer points to and everything it owns. Color rows and files go
     * before the content row, because the file path is read from that row. A shape or text layer
     * whose row is missing throws through requireNotNull.
     */
    private suspend fun deleteLayerContent(layer: LayerEntity) {
        val id = layer.contentTypeId
        when (layer.layerContentType) {
            LayerKind.IMAGE -> db.imageDao().deleteById(id)
            LayerKind.SVG -> {
                db.logoDao().deleteByKeys(id, ShapeKind.Svg)
                // The svg file path is nullable here; when it is null only the rows are removed.
                db.effectDao().findSvgFilePath(id)?.also { svgFileManager.deleteFile(it) }
                db.effectDao().deleteById(id)
            }

            LayerKind.SHAPE -> {
                db.logoDao().deleteByKeys(id, ShapeKind.Shape)
                val type = requireNotNull(db.shapeDao().findById(id))
                svgFileManager.deleteFile(type.svgFilePath)
                shapeStore.deleteShapeEffect(type.shapeEffectType, type.shapeEffectId)
                db.shapeDao().deleteById(id)
            }
            LayerKind.TEXT -> {
                val text = requireNotNull(db.colorDao().findById(id))
                textStore.deleteTextEffect(text.textEffectType, text.textEffectId)
                db.colorDao().deleteById(id)
            }
            else -> {}
        }
    }

    /**
     * The copy shares nothing with the source: every content row, effect row, color row and svg
     * file is duplicated and the new layers point at the new ids.
     */
    private suspend fun duplicateDocument(document: DocumentEntity, newName: String): Long {
        // documentId = 0 lets Room assign a fresh key on insert instead of overwriting the source
        // row.
        val newDocument = document.copy(documentId = 0, name = newName)

        val newDocumentId = db.gradientDao().insert(newDocument)

        val layers = db.iconDao().getPagesForDocument(document.documentId)

        layers.forEach { layer ->
            val type: ContentType2 = requireNotNull(loadContentType(layer.layerContentType, layer.contentTypeId))
            val newId: Long = when (type) {
                is ContentTypeImage2 -> {
                    db.imageDao().insert(type.copy(imageId = 0))
                }

                is ContentTypeText2 -> {
                    // The effect is copied first so the new text row can reference the copy, not
                    // the source effect.
                    val newTextId = textStore.duplicateTextEffect(type.textEffectId, type)
                    db.colorDao().insert(type.copy(textId = 0, textEffectId = newTextId))
                }

                is ContentTypeSvg ->{
                    val newType = type.copy(
                        svgId = 0,
                        svgFilePath = svgFileManager.importFile(type.svgFilePath)
                    )
                    val id = db.effectDao().insert(newType)
                    // Colors are keyed by content id and kind, so they are copied from the old
                    // content id onto the new one.
                    duplicateShapeColors(type.id, id, ShapeKind.Svg)
                    id
                }

                is ContentTypeShape2 -> {
                    val newShapeId = shapeStore.duplicateShapeEffect(type.shapeEffectId, type)

                    val newType = type.copy(
                        shapeId = 0,
                        svgFilePath = svgFileManager.importFile(type.svgFilePath),
                        shapeEffectId = newShapeId,
                    )
                    val id = db.shapeDao().insert(newType)
                    duplicateShapeColors(type.id, id, ShapeKind.Shape)
                    id
                }

            }

            // layerId = 0 again forces a new row; the layer keeps its other fields and is
            // re-pointed at the new document and content.
            val newLayer = layer.copy(
                layerId = 0,
                documentId = newDocumentId,
                contentTypeId = newId
            )
            db.iconDao().insertPageAndGetId(newLayer)
        }
        return newDocumentId
    }

    private suspend fun duplicateShapeColors(
        oldId: Long,
        id: Long,
        kind: ShapeKind
    ) {
        val dao = db.logoDao()
        val oldColors = dao.getByKeys(oldId, kind)
        oldColors.forEach {
            dao.insertShapeColor(it.copy(id = 0, contentTypeId = id))
        }
    }

    /**
     * The layer content id must already exist, since every branch updates an existing row rather
     * than inserting.
     */
    private suspend fun updateLayer(layer: Layer2, documentId: Long) {
        val contentId: Long = layer.content.id

        when (val content = layer.content) {
            is ImageContent -> {
                val udImage = DomainToEntityMapper.toEntityImage(content)
                db.imageDao().update(udImage)
            }

            is ShapeContent -> {
                val shapeDao = db.shapeDao()
                // The stored path is read before the update and passed as prevPath so the mapper
                // can see which file the row currently references.
                val filePath = shapeDao.findSvgFilePath(contentId)
                val effects = shapeStore.updateShapeEffect(contentId, content)
                val udShape = DomainToEntityMapper.toEntityShape(
                    content,
                    svgFileManager,
                    prevPath = filePath,
                    effects.first,
                    effects.second
                )

                shapeDao.update(udShape)
                // Colors are insert-or-replace. Colors removed from the content keep their rows;
                // only colors still present are written.
                content.colors.forEach {
                    db.logoDao().insertOrReplaceShapeColor(DomainToEntityMapper.toEntityPosition(it, contentId, ShapeKind.Shape))
                }
            }

            is SvgContent -> {
                val svgDao = db.effectDao()
                val filePath = svgDao.findSvgFilePath(contentId)
                val effect = DomainToEntityMapper.toEntitySvg(
                    content,
                    svgFileManager,
                    prevPath = filePath
                )
                svgDao.update(effect)
                content.colors.forEach {
                    db.logoDao().insertOrReplaceShapeColor(DomainToEntityMapper.toEntityPosition(it, contentId, ShapeKind.Svg))
                }
            }

            is TextContent -> {
                val effects = textStore.updateTextEffect(contentId, content)
                val udText = DomainToEntityMapper.toEntityText(
                    content,
                    textEffectsType = effects.first,
                    textEffectsId = effects.second
                )
                db.colorDao().update(udText)
            }
        }
        // The layer row is written last, keeping its content id unchanged.
        val udLayer = DomainToEntityMapper.toEntityLayer(layer, documentId, contentId)

        db.iconDao().updatePage(udLayer)
    }

    private suspend fun mapDocument(document: DocumentEntity): Document2 {
        val layers = db.iconDao().getPagesForDocument(document.documentId)
        return EntityToDomainMapper.toDomainLogo(document, mapToDBLayers(layers))
    }

    /**
     * Every layer must resolve to a content row and, for text and shape, to an effect row;
     * requireNotNull throws otherwise, so one dangling reference fails the whole document read.
     */
    private suspend fun mapToDBLayers(layersDbo: List<LayerEntity>) = layersDbo.map { layer ->
        val type: ContentType2 = requireNotNull(loadContentType(layer.layerContentType, layer.contentTypeId))
        val content = when (type) {
            is ContentTypeImage2 -> {
                ImageContent(
                    id = type.id,
                    url = type.url,
                    imageSource = EntityToDomainMapper.toDomainImageSource(type.imageSource)
                )
            }

            is ContentTypeText2 -> {
                val styles = type.textStyles.map {
                    EntityToDomainMapper.toDomainTextStyle(it)
                }
                val effect = requireNotNull(textStore.loadTextEffect(type.textEffectType, type.textEffectId))
                TextContent(
                    id = type.id,
                    text = type.text,
                    fontSize = type.fontSize,
                    fontName = type.fontName,
                    letterSpacing = type.letterSpacing,
                    lineSpacing = type.lineSpacing,
                    color = type.colorHex,
                    alignment = type.alignment?.let { EntityToDomainMapper.toDomainAlignment(it) },
                    textStyles = styles,
                    textEffect = EntityToDomainMapper.toDomainTextSpec(effect)
                )
            }

            is ContentTypeSvg -> {
                val colors = db.logoDao().getByKeys(type.id, ShapeKind.Svg).map {
                    EntityToDomainMapper.toDomainPosition(it)
                }
                SvgContent(
                    id = type.id,
                    svg = svgFileManager.readFileContent(type.svgFilePath),
                    colors = colors
                )
            }

            is ContentTypeShape2 -> {
                val colors = db.logoDao().getByKeys(type.id, ShapeKind.Shape).map {
                    EntityToDomainMapper.toDomainPosition(it)
                }
                val fill = requireNotNull(shapeStore.loadShapeEffect(type.shapeEffectType, type.shapeEffectId))
                ShapeContent(
                    id = type.id,
                    svg = svgFileManager.readFileContent(type.svgFilePath),
                    colors = colors,
                    effect = EntityToDomainMapper.toDomainFill(fill)
                )
            }
        }
        EntityToDomainMapper.toDomainLayer(layer, content)
    }

    /**
     * The layer kind decides which table holds the content row. It returns null when no row has
     * that id.
     */
    private suspend fun loadContentType(
        layerContentType: LayerKind,
        typeId: Long
    ): ContentType2? = when (layerContentType) {
        LayerKind.IMAGE -> db.imageDao().findById(typeId)
        LayerKind.TEXT -> db.colorDao().findById(typeId)
        LayerKind.SHAPE -> db.shapeDao().findById(typeId)
        LayerKind.SVG -> db.effectDao().findById(typeId)
    }

    private suspend fun insertLayer(layer: Layer2, documentId: Long) {
        // The content row is inserted first so its generated id can be stored on the layer row.
        val pageContentId: Long = when (val content = layer.content) {
            is ImageContent -> db.imageDao()
                .insert(DomainToEntityMapper.toEntityImage(content))

            is TextContent -> {
                val effects = textStore.insertTextEffect(content.textEffect)
                db.colorDao().insert(
                    DomainToEntityMapper.toEntityText(
                        content,
                        textEffectsType = effects.first,
                        textEffectsId = effects.second
                    )
                )
            }

            is ShapeContent -> {
                // The effect row goes in before the shape so the shape row can reference its type
                // and id.
                val effects = shapeStore.insertShapeEffect(content.effect)
                val id = db.shapeDao().insert(
                    DomainToEntityMapper.toEntityShape(
                        content,
                        svgFileManager,
                        null,
                        effects.first,
                        effects.second
                    )
                )
                // Colors need the generated shape id, so they are inserted after the shape row.
                content.colors.forEach { pos ->
                    db.logoDao().insertShapeColor(DomainToEntityMapper.toEntityPosition(pos, id, ShapeKind.Shape))
                }
                id
            }

            is SvgContent -> {
                val id = db.effectDao().insert(
                    DomainToEntityMapper.toEntitySvg(
                        content,
                        svgFileManager
                    )
                )
                content.colors.forEach { pos ->
                    db.logoDao().insertShapeColor(DomainToEntityMapper.toEntityPosition(pos, id, ShapeKind.Svg))
                }

                id
            }
        }

        val entity = DomainToEntityMapper.toEntityLayer(
            layer,
            contentTypeId = pageContentId,
            documentId = documentId
        )
        db.iconDao().insertPageAndGetId(entity)
    }
}
