package com.brivirel.logomaker.androidApp.features

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsFragment
import org.robolectric.Robolectric
import android.provider.MediaStore
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.export.ExportFormat
import com.brivirel.logomaker.androidApp.export.ExportQuality
import com.brivirel.logomaker.androidApp.export.ExportResultState
import com.brivirel.logomaker.androidApp.export.ExportViewModel
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.await
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.awaitView
import com.brivirel.logomaker.androidApp.myDesigns.data.LoadedDesignsState
import com.brivirel.logomaker.androidApp.myDesigns.list.MyDesignsListItem
import com.brivirel.logomaker.androidApp.myDesigns.model.MyDesignsViewModel
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.image.NamedBitmap
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDesignsExportFeatureTest {

    private val features = FeaturesKoin()
    private val koin get() = features.koin
    private val repository get() = koin.get<ElementRepository>()

    @After
    fun tearDown() = features.stop()

    /** Saves the stand-in server's template [templateId] as a finished design. */
    private fun saveDesign(templateId: Long, modified: Long, withText: Boolean = true): Long = runBlocking {
        val template = features.server.templates.single { it.id == templateId }
        val thumbnail = koin.get<ThumbnailStore>()
            .saveThumbnail(NamedBitmap("thumb$templateId", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        val stored = Document.fromJson(features.server.documentJson(template)).toStoredDocument(
            thumbnailUrl = thumbnail, externalId = templateId, isDraft = false,
            isPremiumTemplate = !template.isFree, isPremiumFontUsed = false
        ).let { doc -> doc.copy(modifiedTimestamp = modified, layers = if (withText) doc.layers else emptyList()) }
        repository.insert(stored)
    }

    private fun MyDesignsViewModel.designs(done: (LoadedDesignsState) -> Boolean) =
        await(documentsLiveData) { it is LoadedDesignsState && done(it) } as LoadedDesignsState

    @Test
    fun savedDesignsListNewestFirstAndDuplicateAndDeleteChangeTheGrid() {
        val older = saveDesign(101L, modified = 100)
        val newer = saveDesign(102L, modified = 200)
        val model = koin.get<MyDesignsViewModel>()

        val shown = model.designs { it.designs.size == 2 }.designs
        assertEquals(listOf(newer, older), shown.map { it.id })
        // 102 is a pro template and the user is not premium.
        assertEquals(listOf(true, false), shown.map { it.displayPro })

        val original = shown[1]
        model.duplicateDocument(original)
        val withCopy = model.designs { it.designs.size == 3 }.designs
        val copy = withCopy.single { it.id != older && it.id != newer }
        assertEquals(original.name, copy.name)
        assertNotEquals(original.thumbnailUrl, copy.thumbnailUrl)
        assertTrue(File(copy.thumbnailUrl).exists())

        model.deleteDocument(original)
        val left = model.designs { it.designs.size == 2 }.designs
        assertFalse(left.any { it.id == older })
        assertNull(runBlocking { repository.getById(older) })
        assertFalse(File(original.thumbnailUrl).exists())
        assertTrue(File(copy.thumbnailUrl).exists())
    }

    @Test
    fun theScreenShowsTheEmptyStateThenTheSavedDesignsAndItsHeaderCreatesADesign() {
        val host = DesignsHostFragment()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(HOST_ID, MyDesignsFragment()).commitNow()
        val root = host.requireView()
        awaitView { root.findViewById<View>(R.id.container).isVisible }

        saveDesign(101L, modified = 100)
        saveDesign(102L, modified = 200)
        val grid = root.findViewById<RecyclerView>(R.id.designsList)
        awaitView { grid.isVisible && grid.adapter!!.itemCount == 2 }
        assertFalse(root.findViewById<View>(R.id.container).isVisible)

        root.findViewById<View>(R.id.header).performClick()
        assertTrue(host.createdDesign)
        controller.destroy()
    }

    /** Stands where Home holds My Designs. */
    class DesignsHostFragment : Fragment(), MyDesignsFragment.DesignsHost {
        var createdDesign = false
        override fun onCreateDesign() {
            createdDesign = true
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }
    }

    private companion object {
        const val HOST_ID = 0x0F0F0F
    }

    @Test
    fun exportIsBlockedForADesignWithNoTextThenGatedByPremiumThenOpened() {
        val noText = saveDesign(101L, modified = 100, withText = false)
        val pro = saveDesign(102L, modified = 200)
        val model = koin.get<MyDesignsViewModel>()
        val designs = model.designs { it.designs.size == 2 }.designs

        model.onExportClick(MyDesignsListItem(designs.single { it.id == noText }))
        assertEquals(Unit, await(model.exportReadyLiveData) { true })

        model.onExportClick(MyDesignsListItem(designs.single { it.id == pro }))
        assertEquals("ProExportTryMyDesigns", await(model.paywallSourceLiveData) { true })

        features.setPremium(true)
        model.onExportClick(MyDesignsListItem(designs.single { it.id == pro }))
        assertEquals(pro, await(model.openDocumentIdLiveData) { true })
    }

    @Test
    fun exportWritesTheImageToPicturesAndPostsTheNotification() {
        val id = saveDesign(102L, modified = 100)
        val context = RuntimeEnvironment.getApplication()
        val written = ByteArrayOutputStream()
        shadowOf(context.contentResolver)
            .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), written)
        val model = koin.get<ExportViewModel> { parametersOf(id) }
        val canvas = await(model.exportResult) { true }
        val size = canvas.canvasSize!!
        assertEquals(2048.0, maxOf(size.width, size.height), 1.0)

        // High quality and the transparent background stay locked without premium.
        assertEquals(ExportQuality.Medium, model.quality.value)
        model.changeQualityOption(ExportQuality.High)
        model.onTransparentOptionClick()
        await(model.quality) { true }
        assertEquals(ExportQuality.Medium, model.quality.value)
        assertNotEquals(0, model.selectedOption.value)

        model.exportImage(ExportFormat.Jpeg, { Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888) }, null, 0.2f, 0.1f)
        val result = await(model.exportStatus) { it is ExportResultState } as ExportResultState
        assertTrue(result.exportResults.isRight)

        val insert = shadowOf(context.contentResolver).insertStatements.single().contentValues
        assertEquals("image/jpeg", insert.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/" + context.getString(R.string.app_name), insert.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(written.size() > 0)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(ExportViewModel.EXPORT_CHANNEL_ID, notifications.allNotifications.single().channelId)
    }

    @Test
    fun aFailedExportReportsTheError() {
        val id = saveDesign(101L, modified = 100)
        val model = koin.get<ExportViewModel> { parametersOf(id) }
        await(model.exportResult) { true }
        model.exportImage(ExportFormat.Png, { throw IllegalStateException("no canvas") }, null, 0.2f, 0.1f)
        val result = await(model.exportStatus) { it is ExportResultState } as ExportResultState
        assertEquals(R.string.export_error, result.exportResults.left.get())
    }
}
