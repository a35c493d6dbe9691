/*
 * Stores logo documents in a Room database behind ElementRepository. Each document is kept as a
 * document row, its layer rows, and one content row per layer in the image, text, shape or SVG
 * table chosen by the layer's LayerKind. Shape and SVG markup lives in files handled by
 * SvgFileStorage, while their colors share one shape-color table keyed by content id and
 * ShapeKind. Text and shape effects go through TextEffectsStorage and ShapeEffectsStorage. Public
 * methods switch to the injected coroutine context; insert and update pass this instance to block
 * classes that can reach the internal helpers. Reads go layer, then loadContentType, then domain
 * mapping, and duplication writes fresh rows, effects and files for every layer.
 */
package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentType2
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSVG
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText
import com.brivirel.logomaker.androidApp.storage.data.entity.Document
import com.brivirel.logomaker.androidApp.storage.data.entity.Layer
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerKind
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainAlignment
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainFill
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainImageSource
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainLayer
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainLogo
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainPosition
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainTextSpec
import com.brivirel.logomaker.androidApp.storage.data.mappers.toDomainTextStyle
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityImage
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityLayer
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityLogo
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityPosition
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityShape
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntitySvg
import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityText
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeImage
import com.brivirel.logomaker.androidApp.storage.domain.model.DbLayer
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeShape
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeSVG
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeText
import com.brivirel.logomaker.androidApp.storage.svg.SvgFileStorage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * coroutinesContext is where every public suspend method runs its DAO and file calls;
 * svgFileManager owns the files whose paths the shape and SVG rows store.
 */
class RoomLogoMakerDatabase(
    private val coroutinesContext: CoroutineContext,
    private val db: AppDatabase,
    private val svgFileManager: SvgFileStorage
) : ElementRepository {

    /**
     * Built on first use and then kept, so both effect stores work on the same db as the
     * repository.
     */
    private val textStore: TextEffectsStorage by lazy { TextEffectsStorage(db) }

    private val shapeStore: ShapeEffectsStorage by lazy { ShapeEffectsStorage(db) }

    /** The database, for the insert and update blocks. */
    internal val database: AppDatabase get() = db

    /**
     * Layers are inserted only after the document row exists, so each one gets the generated
     * document id.
     */
    override suspend fun insert(document: DbDocument): Long = withContext(coroutinesContext) {
        // Here this is the CoroutineScope opened by withContext, not the repository, which is
        // passed separately.
        InsertDocumentBlock(document, this@RoomLogoMakerDatabase)(this)
    }

    override suspend fun getById(id: Long): DbDocument? = withContext(coroutinesContext) {
        // A missing document gives null; a present one whose layer points at a missing content or
        // effect row makes mapDocument throw instead.
        val document = db.documentDao().findById(id) ?: return@withContext null
        return@withContext mapDocument(document)
    }

    /**
     * Drafts are filtered out of the observed list (the query keeps isDraft = 0); they stay
     * reachable through getById.
     */
    override fun observeAll(): Flow<List<DbDocument>> =
        AllNotDraftDocumentsFlow(db.documentDao().getAll(), this).flowOn(coroutinesContext)

    /**
     * Duplicates the design [id]; [name] is the path of the copy's own thumbnail.
     */
    override suspend fun rename(id: Long, name: String): Long? = withContext(coroutinesContext) {
        // An unknown id is logged and answered with null; otherwise the caller gets the copy's new
        // document id.
        val document = db.documentDao().findById(id)
        if (document == null) {
            Napier.e("Can not load doc with id $id")
            return@withContext null
        }
        return@withContext duplicateDocument(document = document, name)
    }

    /**
     * Layers are matched to the stored ones by layer uuid: new ones are inserted, removed ones
     * deleted with their content, the others updated.
     */
    override suspend fun update(document: DbDocument): Unit = withContext(coroutinesContext) {
        UpdateDocumentBlock(document, this@RoomLogoMakerDatabase)(this)
    }

    override suspend fun deleteById(id: Long): Unit = withContext(coroutinesContext) {
        // Content goes first because it is found through each layer's contentTypeId; once the
        // layer rows are deleted those ids can no longer be read.
        db.layerDao().getPagesForDocument(id).forEach {
            deleteLayerContent(it)
        }
        db.layerDao().deletePageById(id)
        db.documentDao().deleteById(id)
    }

    /**
     * Removes the content row that layer.contentTypeId points at in the table of the layer's kind,
     * together with what hangs off it: colors, SVG file and effect rows. Image content has only
     * its row removed. The layer row itself is left to the caller.
     */
    internal suspend fun deleteLayerContent(layer: Layer) {
        val id = layer.contentTypeId
        when (layer.layerContentType) {
            LayerKind.IMAGE -> db.contentTypeImageDao().deleteById(id)
            LayerKind.SVG -> {
                db.shapeColorDao().deleteByKeys(id, ShapeKind.Svg)
                // The file path is read before deleteById because only the row holds it; a null
                // path skips the file deletion.
                db.contentTypeSvgDao().findSvgFilePath(id)?.also { svgFileManager.deleteFile(it) }
                db.contentTypeSvgDao().deleteById(id)
            }

            LayerKind.SHAPE -> {
                db.shapeColorDao().deleteByKeys(id, ShapeKind.Shape)
                // requireNotNull throws IllegalArgumentException when the shape row is already
                // gone, so the effect, the row and any later steps of the caller are not reached.
                val type = requireNotNull(db.contentTypeShapeDao().findById(id))
                svgFileManager.deleteFile(type.svgFilePath)
                shapeStore.deleteShapeEffect(type.shapeEffectType, type.shapeEffectId)
                db.contentTypeShapeDao().deleteById(id)
            }
            LayerKind.TEXT -> {
                // The text row must exist for the same reason: its effect type and id are needed
                // to delete the effect row before the text row itself.
                val text = requireNotNull(db.contentTypeTextDao().findById(id))
                textStore.deleteTextEffect(text.textEffectType, text.textEffectId)
                db.contentTypeTextDao().deleteById(id)
            }
            else -> {}
        }
    }

    /**
     * Returns the new document id. For example, a source document 5 with a text layer and an SVG
     * layer yields a document, say 9, with a duplicated text effect and text row, a copied SVG
     * file, row and colors, and two layer rows with documentId 9 pointing at the new content ids.
     */
    private suspend fun duplicateDocument(document: Document, thumbnailUrl: String): Long {
        // documentId = 0 lets Room assign a fresh key on insert instead of overwriting the source
        // row. The copy keeps the name and gets its own thumbnail.
        val newDocument = document.copy(documentId = 0, thumbnailUrl = thumbnailUrl)

        val newDocumentId = db.documentDao().insert(newDocument)

        // Layers are read by the source id, which the copy above did not change.
        val layers = db.layerDao().getPagesForDocument(document.documentId)

        layers.forEach { layer ->
            val type: ContentType2 = requireNotNull(loadContentType(layer.layerContentType, layer.contentTypeId))
            val newId: Long = when (type) {
                is ContentTypeImage -> {
                    db.contentTypeImageDao().insert(type.copy(id = 0))
                }

                is ContentTypeText -> {
                    // The effect is duplicated first so the copied text row can store the new
                    // effect id instead of sharing the source's effect row.
                    val newTextId = textStore.duplicateTextEffect(type.textEffectId, type)
                    db.contentTypeTextDao().insert(type.copy(id = 0, textEffectId = newTextId))
                }

                is ContentTypeSVG ->{
                    // The copy stores the path that importFile returns for the source path, not
                    // the source path, so deleting one design's file does not touch the other's.
                    val newType = type.copy(
                        id = 0,
                        svgFilePath = svgFileManager.importFile(type.svgFilePath)
                    )
                    val id = db.contentTypeSvgDao().insert(newType)
                    // Colors are keyed by content id, so they can be copied only after insert has
                    // produced the new id.
                    duplicateShapeColors(type.id, id, ShapeKind.Svg)
                    id
                }

                is ContentTypeShape -> {
                    // The effect copy comes first because its id goes into the new shape row.
                    val newShapeId = shapeStore.duplicateShapeEffect(type.shapeEffectId, type)

                    val newType = type.copy(
                        id = 0,
                        svgFilePath = svgFileManager.importFile(type.svgFilePath),
                        shapeEffectId = newShapeId,
                    )
                    val id = db.contentTypeShapeDao().insert(newType)
                    duplicateShapeColors(type.id, id, ShapeKind.Shape)
                    id
                }

            }

            // Only the three keys change; every other layer field is carried over from the source
            // layer.
            val newLayer = layer.copy(
                layerId = 0,
                documentId = newDocumentId,
                contentTypeId = newId
            )
            db.layerDao().insertPageAndGetId(newLayer)
        }
        return newDocumentId
    }

    /**
     * Copies every color row stored under (oldId, kind) to (id, kind) with id 0 so each gets a new
     * key; an empty result copies nothing. The kind keeps shape and SVG colors apart, as both
     * tables can hand out the same content id.
     */
    private suspend fun duplicateShapeColors(
        oldId: Long,
        id: Long,
        kind: ShapeKind
    ) {
        val dao = db.shapeColorDao()
        val oldColors = dao.getByKeys(oldId, kind)
        oldColors.forEach {
            dao.insertShapeColor(it.copy(id = 0, contentTypeId = id))
        }
    }

    /**
     * Updates rows in place, matched by the id already carried by the domain content, so that
     * content row must already exist; the layer row is written last with the same content id.
     */
    internal suspend fun updateLayer(layer: DbLayer, documentId: Long) {
        val contentId: Long = layer.content.id

        when (val content = layer.content) {
            is DbContentTypeImage -> {
                val udImage = content.toEntityImage()
                db.contentTypeImageDao().update(udImage)
            }

            is DbContentTypeShape -> {
                val contentTypeShapeDao = db.contentTypeShapeDao()
                // The stored path is read before the row is overwritten and is handed to
                // toEntityShape along with the file storage.
                val filePath = contentTypeShapeDao.findSvgFilePath(contentId)
                // The effect rows are updated under this content id, and the returned pair fills
                // the effect fields of the shape entity.
                val effects = shapeStore.updateShapeEffect(contentId, content)
                val udShape = content.toEntityShape(
                    svgFileManager,
                    filePath,
                    effects.first,
                    effects.second
                )

                contentTypeShapeDao.update(udShape)
                // Stored colors are cleared first, then the colors still present are written, so
                // colors removed from the content do not keep their rows.
                db.shapeColorDao().deleteByKeys(contentId, ShapeKind.Shape)
                content.colors.forEach {
                    db.shapeColorDao().insertOrReplaceShapeColor(it.toEntityPosition(contentId, ShapeKind.Shape))
                }
            }

            is DbContentTypeSVG -> {
                val svgDao = db.contentTypeSvgDao()
                val filePath = svgDao.findSvgFilePath(contentId)
                val effect = content.toEntitySvg(svgFileManager, filePath)
                svgDao.update(effect)
                // Same clear-then-write for SVG colors, under ShapeKind.Svg, so removed colors do
                // not keep rows.
                db.shapeColorDao().deleteByKeys(contentId, ShapeKind.Svg)
                content.colors.forEach {
                    db.shapeColorDao().insertOrReplaceShapeColor(it.toEntityPosition(contentId, ShapeKind.Svg))
                }
            }

            is DbContentTypeText -> {
                // The pair returned for the text effect is placed in the text entity the same way
                // insertLayer does.
                val effects = textStore.updateTextEffect(contentId, content)
                val udText = content.toEntityText(effects.first, effects.second)
                db.contentTypeTextDao().update(udText)
            }
        }
        val udLayer = layer.toEntityLayer(documentId, contentId)

        db.layerDao().updatePage(udLayer)
    }

    internal suspend fun mapDocument(document: Document): DbDocument {
        // A document with no layer rows maps to one with an empty layer list.
        val layers = db.layerDao().getPagesForDocument(document.documentId)
        return document.toDomainLogo(mapToDBLayers(layers))
    }

    /**
     * Keeps the DAO order of layers. Every layer needs its content row, text needs its effect row
     * and shape its fill row; any of these missing throws IllegalArgumentException and no list is
     * returned.
     */
    private suspend fun mapToDBLayers(layersDbo: List<Layer>) = layersDbo.map { layer ->
        val type: ContentType2 = requireNotNull(loadContentType(layer.layerContentType, layer.contentTypeId))
        val content = when (type) {
            is ContentTypeImage -> {
                DbContentTypeImage(
                    id = type.id,
                    url = type.url,
                    imageSource = type.imageSource.toDomainImageSource()
                )
            }

            is ContentTypeText -> {
                val styles = type.textStyles.map {
                    it.toDomainTextStyle()
                }
                val effect = requireNotNull(textStore.loadTextEffect(type.textEffectType, type.textEffectId))
                DbContentTypeText(
                    id = type.id,
                    text = type.text,
                    fontSize = type.fontSize,
                    fontName = type.fontName,
                    letterSpacing = type.letterSpacing,
                    lineSpacing = type.lineSpacing,
                    colorHex = type.colorHex,
                    alignment = type.alignment?.let { it.toDomainAlignment() },
                    textStyles = styles,
                    textEffect = effect.toDomainTextSpec()
                )
            }

            is ContentTypeSVG -> {
                val colors = db.shapeColorDao().getByKeys(type.id, ShapeKind.Svg).map {
                    it.toDomainPosition()
                }
                DbContentTypeSVG(
                    id = type.id,
                    svg = svgFileManager.readFileContent(type.svgFilePath),
                    colors = colors
                )
            }

            is ContentTypeShape -> {
                val colors = db.shapeColorDao().getByKeys(type.id, ShapeKind.Shape).map {
                    it.toDomainPosition()
                }
                val fill = requireNotNull(shapeStore.loadShapeEffect(type.shapeEffectType, type.shapeEffectId))
                DbContentTypeShape(
                    id = type.id,
                    svg = svgFileManager.readFileContent(type.svgFilePath),
                    colors = colors,
                    effect = fill.toDomainFill()
                )
            }
        }
        layer.toDomainLayer(content)
    }

    /**
     * Picks the table from the layer's kind and looks up typeId there; null means no row with that
     * id in that table.
     */
    private suspend fun loadContentType(
        layerContentType: LayerKind,
        typeId: Long
    ): ContentType2? = when (layerContentType) {
        LayerKind.IMAGE -> db.contentTypeImageDao().findById(typeId)
        LayerKind.TEXT -> db.contentTypeTextDao().findById(typeId)
        LayerKind.SHAPE -> db.contentTypeShapeDao().findById(typeId)
        LayerKind.SVG -> db.contentTypeSvgDao().findById(typeId)
    }

    /**
     * Content is written first because the layer row needs its generated id, and colors follow the
     * content row for the same reason. Example: a shape inserted as content id 40 gets its colors
     * stored under (40, Shape) and a layer row with contentTypeId 40 and the given documentId.
     */
    internal suspend fun insertLayer(layer: DbLayer, documentId: Long) {
        val pageContentId: Long = when (val content = layer.content) {
            is DbContentTypeImage -> db.contentTypeImageDao()
                .insert(content.toEntityImage())

            is DbContentTypeText -> {
                val effects = textStore.insertTextEffect(content.textEffect)
                db.contentTypeTextDao().insert(
                    content.toEntityText(effects.first, effects.second)
                )
            }

            is DbContentTypeShape -> {
                val effects = shapeStore.insertShapeEffect(content.effect)
                val id = db.contentTypeShapeDao().insert(
                    content.toEntityShape(
                        svgFileManager,
                        null,
                        effects.first,
                        effects.second
                    )
                )
                content.colors.forEach { pos ->
                    db.shapeColorDao().insertShapeColor(pos.toEntityPosition(id, ShapeKind.Shape))
                }
                id
            }

            is DbContentTypeSVG -> {
                val id = db.contentTypeSvgDao().insert(
                    content.toEntitySvg(svgFileManager)
                )
                content.colors.forEach { pos ->
                    db.shapeColorDao().insertShapeColor(pos.toEntityPosition(id, ShapeKind.Svg))
                }

                id
            }
        }

        // Named arguments let the content id and document id be given in the opposite order to the
        // updateLayer call.
        val entity = layer.toEntityLayer(
            contentTypeId = pageContentId,
            documentId = documentId
        )
        db.layerDao().insertPageAndGetId(entity)
    }
}
