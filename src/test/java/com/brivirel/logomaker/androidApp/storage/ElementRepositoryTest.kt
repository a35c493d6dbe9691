package com.brivirel.logomaker.androidApp.storage

import android.app.Application
import android.graphics.Bitmap
import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeShape
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeText
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import com.brivirel.logomaker.androidApp.storage.image.NamedBitmap
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.androidApp.storage.image.createUniqueName
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.ImageSource
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import com.brivirel.logomaker.shared.domain.mapper.toDocument
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Design storage as the storage Koin module builds it: Room database file, svg files, thumbnails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElementRepositoryTest {
    private lateinit var koin: Koin
    /**
     * These getters resolve from the current container on each access, so they always use the
     * database of the running test.
     */
    private val repository get() = koin.get<ElementRepository>()
    private val db get() = koin.get<AppDatabase>()

    @Before
    fun startStorage() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(storageModule)
        }.koin
    }

    @After
    fun stopStorage() {
        // The database is closed before Koin stops, while it can still be resolved from the
        // container.
        db.close()
        stopKoin()
    }

    /** The template as the app parses it, with the effects the editor would add and a multi-line shape svg. */
    private fun template(): Document {
        val parsed = Document.fromJson(javaClass.getResource("/storage/template.json")!!.readText())
        // Text layers get a shadow, and shape layers get a stroke and a multi-line svg, so effects
        // and svg files are stored too. Each effect's first argument is its dbId. Here it is 0,
        // the value ignoringIds sets, so reloaded effects compare equal to these.
        return parsed.copy(layers = parsed.layers.map { layer ->
            when (val content = layer.content) {
                is ContentTypeText -> layer.copy(
                    content = content.copy(textEffect = TextEffect.Shadow(0, 1f, 2f, 3f, 0.5f, Color("#123456")))
                )
                is ContentTypeShape -> layer.copy(
                    content = content.copy(
                        svg = "<svg id='shape'>\n<g/>\n</svg>",
                        effect = LayerEffect.Stroke(0, 4f, 2f, 1f, 0f, 1f, Color("#654321"))
                    )
                )
                else -> layer
            }
        })
    }

    private fun save(document: Document, isDraft: Boolean = false): Long = runBlocking {
        // Every save uses the thumbnail path "/thumbs/a.png", which the duplicate test compares
        // against.
        repository.insert(document.toStoredDocument("/thumbs/a.png", 7L, isDraft, false, false))
    }

    /**
     * requireNotNull fails at once if the id has no stored document.
     */
    private fun load(id: Long): Document = runBlocking { requireNotNull(repository.getById(id)).toDocument() }

    /**
     * Zeroes the database ids in the content, its effects and its colours, so comparisons cover
     * only the design values. The when has no else branch, so it must cover every ContentType
     * subtype. Effects not listed keep their ids.
     */
    private fun ContentType.ignoringIds(): ContentType = when (this) {
        is ContentTypeText -> copy(dbId = 0, textEffect = when (val e = textEffect) {
            is TextEffect.Shadow -> e.copy(dbId = 0)
            is TextEffect.Outline -> e.copy(dbId = 0)
            else -> e
        })
        is ContentTypeShape -> copy(dbId = 0, colors = colors.map { it.copy(dbId = 0) },
            effect = (effect as? LayerEffect.Stroke)?.copy(dbId = 0) ?: effect)
        is ContentTypeSVG -> copy(dbId = 0, colors = colors.map { it.copy(dbId = 0) })
        is ContentTypeImage -> copy(dbId = 0)
    }

    @Test
    fun savedDesignLoadsBackAndOnlyNonDraftsAreListed() {
        val original = template()
        val id = save(original)
        // The same document is saved twice, once as a draft, to check the listing filter.
        val draftId = save(original, isDraft = true)

        val loaded = load(id)
        assertEquals(original.name, loaded.name)
        assertEquals(original.size, loaded.size)
        assertEquals(original.backgroundColor, loaded.backgroundColor)
        assertEquals(original.layers.map { it.id }, loaded.layers.map { it.id })
        assertEquals(original.layers.map { it.transform to it.opacity }, loaded.layers.map { it.transform to it.opacity })
        // The parsed template carries no database ids, so the originals are compared as they are
        // against reloaded content with ids zeroed.
        assertEquals(original.layers.map { it.content }, loaded.layers.map { it.content.ignoringIds() })

        // The first emission of observeAll lists only non-draft documents.
        val listed = runBlocking { repository.observeAll().first() }.map { it.id }
        assertTrue(id in listed)
        assertFalse(draftId in listed)
    }

    @Test
    fun updateMatchesLayersByUuid() {
        val id = save(template())
        val loaded = load(id)
        val svgLayer = loaded.layers.first { it.content is ContentTypeSVG }
        val svgId = svgLayer.content.dbId
        // The svg row id and file path are captured before the update, so they can be checked for
        // removal after it.
        val svgPath = runBlocking { db.contentTypeSvgDao().findSvgFilePath(svgId) }!!
        val text = loaded.layers.first().content as ContentTypeText
        val oldShadowId = (text.textEffect as TextEffect.Shadow).dbId
        val newImage = Layer(
            transform = loaded.layers.last().transform,
            content = ContentTypeImage(url = "content://photos/2", imageSource = ImageSource.Gallery)
        )
        // The edit makes four changes: it removes the svg layer, changes the text and swaps its
        // Shadow for an Outline, clears the shape colours, and appends a new image layer.
        val edited = loaded.copy(layers = loaded.layers.filter { it.id != svgLayer.id }.map { layer ->
            when (val content = layer.content) {
                is ContentTypeText ->
                    layer.copy(content = text.copy(text = "Bye", textEffect = TextEffect.Outline(0, 2f, Color("#000000"))))
                // A removed colour stays removed.
                is ContentTypeShape -> layer.copy(content = content.copy(colors = emptyList()))
                else -> layer
            }
        } + newImage)

        // The edited document keeps the stored id, so update works on the same document. The
        // listing below shows that layers are kept, added or dropped by their uuid.
        runBlocking { repository.update(edited.toStoredDocument("/thumbs/a.png", 7L, false, false, false)) }

        val reloaded = load(id)
        // Layer order is kept, with the new image last.
        assertEquals(edited.layers.map { it.id }, reloaded.layers.map { it.id })
        assertEquals(edited.layers.map { it.content.ignoringIds() }, reloaded.layers.map { it.content.ignoringIds() })
        // The DAO lookups run on Dispatchers.IO. They confirm that the removed svg row, its colour
        // rows and the replaced shadow row are all gone.
        runBlocking(Dispatchers.IO) {
            assertNull(db.contentTypeSvgDao().findById(svgId))
            assertTrue(db.shapeColorDao().getByKeys(svgId, ShapeKind.Svg).isEmpty())
            assertNull(db.shadowDao().findById(oldShadowId))
        }
        // The svg file belonging to the removed layer is deleted from disk along with its row.
        assertFalse(File(svgPath).exists())
    }

    @Test
    fun duplicateKeepsNameGetsOwnThumbnailAndSharesNoRows() {
        val id = save(template())
        // rename returns the id of a new copy that has the given thumbnail path. The non-null
        // assertion fails the test if no copy was made.
        val copyId = runBlocking { repository.rename(id, "/thumbs/copy.png") }!!

        val original = runBlocking { repository.getById(id) }!!
        val copy = runBlocking { repository.getById(copyId) }!!
        assertEquals(original.name, copy.name)
        assertEquals("/thumbs/a.png", original.thumbnailUrl)
        assertEquals("/thumbs/copy.png", copy.thumbnailUrl)
        // No content row id is shared, so the copy owns its own rows.
        assertTrue(original.layers.map { it.content.id }.intersect(copy.layers.map { it.content.id }.toSet()).isEmpty())

        runBlocking { repository.deleteById(id) }
        // After the original is deleted, the copy still loads in full, which proves that deleting
        // one removes nothing the other needs.
        assertEquals(template().layers.map { it.content }, load(copyId).layers.map { it.content.ignoringIds() })
    }

    @Test
    fun deleteRemovesContentEffectAndColourRows() {
        val id = save(template())
        val stored = runBlocking { repository.getById(id) }!!
        // These are the stored models read through getById. single() also checks that the template
        // has exactly one text layer and one shape layer.
        val text = stored.layers.map { it.content }.filterIsInstance<DbContentTypeText>().single()
        val shape = stored.layers.map { it.content }.filterIsInstance<DbContentTypeShape>().single()
        // This Shadow is the storage model's TextEffect, not the shared entity used elsewhere in
        // this file.
        val shadowId = (text.textEffect as com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.Shadow).id
        val strokeId = (shape.effect as ShapeEffect.Stroke).id
        // The shape's svg path is captured before deletion, so it can be checked for removal
        // afterwards.
        val shapePath = runBlocking { db.contentTypeShapeDao().findSvgFilePath(shape.id) }!!

        runBlocking { repository.deleteById(id) }

        assertNull(runBlocking { repository.getById(id) })
        runBlocking(Dispatchers.IO) {
            // Deletion also removes the layers, the text and its shadow, the shape and its stroke,
            // and the shape's colour rows.
            assertTrue(db.layerDao().getPagesForDocument(id).isEmpty())
            assertNull(db.contentTypeTextDao().findById(text.id))
            assertNull(db.shadowDao().findById(shadowId))
            assertNull(db.contentTypeShapeDao().findById(shape.id))
            assertNull(db.shapeEffectStrokeDao().getById(strokeId))
            assertTrue(db.shapeColorDao().getByKeys(shape.id, ShapeKind.Shape).isEmpty())
        }
        assertFalse(File(shapePath).exists())
    }

    @Test
    fun thumbnailsAreSavedDuplicatedAndDeleted() {
        val store = koin.get<ThumbnailStore>()
        val path = store.saveThumbnail(
            NamedBitmap(createUniqueName("Cafe", 1, 2), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        )
        // The saved thumbnail is a non-empty file at the returned path.
        assertTrue(File(path).length() > 0)

        // Duplication writes a separate file at its own path, so deleting the original below
        // leaves the copy in place.
        val copy = store.duplicateThumbnail(path, "Cafe_copy")
        assertNotEquals(path, copy)
        store.deleteThumbnail(path)
        assertFalse(File(path).exists())
        assertTrue(File(copy).exists())
    }
}
