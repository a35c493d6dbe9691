package com.brivirel.logomaker.androidApp.features

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsFragment
import org.robolectric.Robolectric
import android.provider.MediaStore
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.LogoMakerApplication
import com.brivirel.logomaker.RootActivity
import com.brivirel.logomaker.androidApp.export.ExportFragment
import com.brivirel.logomaker.androidApp.export.ExportFormat
import com.brivirel.logomaker.androidApp.export.ExportQuality
import com.brivirel.logomaker.androidApp.export.ExportResultState
import com.brivirel.logomaker.androidApp.export.ExportViewModel
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.await
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.awaitView
import com.brivirel.logomaker.androidApp.home.HomeFragment
import com.brivirel.logomaker.androidApp.myDesigns.data.LoadedDesignsState
import com.brivirel.logomaker.androidApp.myDesigns.list.MyDesignsListItem
import com.brivirel.logomaker.androidApp.myDesigns.model.MyDesignsViewModel
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsOfferFragment
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.image.NamedBitmap
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import com.brivirel.logomaker.shell.AppStart
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDesignsExportFeatureTest {

    private var started: FeaturesKoin? = null
    private val features get() = started!!
    private val koin get() = features.koin
    private val repository get() = koin.get<ElementRepository>()
    private var appContent: ContentApiStandInServer? = null

    /** The test that starts the app uses the app's own Koin. */
    @Before
    fun startModules() {
        if (RuntimeEnvironment.getApplication() !is LogoMakerApplication) started = FeaturesKoin()
    }

    @After
    fun tearDown() {
        started?.stop()
        appContent?.stop()
        stopKoin()
    }

    /** Saves the stand-in server's template [templateId] as a finished design. */
    private fun saveDesign(
        templateId: Long, modified: Long, withText: Boolean = true,
        server: ContentApiStandInServer = features.server, koin: Koin = this.koin
    ): Long = runBlocking {
        val template = server.templates.single { it.id == templateId }
        val thumbnail = koin.get<ThumbnailStore>()
            .saveThumbnail(NamedBitmap("thumb$templateId", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        val stored = Document.fromJson(server.documentJson(template)).toStoredDocument(
            thumbnailUrl = thumbnail, externalId = templateId, isDraft = false,
            isPremiumTemplate = !template.isFree, isPremiumFontUsed = false
        ).let { doc -> doc.copy(modifiedTimestamp = modified, layers = if (withText) doc.layers else emptyList()) }
        koin.get<ElementRepository>().insert(stored)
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

    /**
     * Export as the app opens it: the app starts for a returning user, Home's My Designs tab, a long
     * press on the design, Export.
     */
    @Test
    @Config(application = LogoMakerApplication::class)
    fun exportFromMyDesignsShowsThePreviewGatesHighAndSavesTheImage() {
        val app = RuntimeEnvironment.getApplication()
        val content = AppStart.contentServer().also { appContent = it }
        AppStart.online()
        AppStart.returningUser()
        saveDesign(101L, modified = 100, server = content, koin = GlobalContext.get())
        val written = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), written)
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        AppStart.waitUntil("Home") { AppStart.shown(activity) is HomeFragment }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.screenLogo
        AppStart.waitUntil("My Designs") { activity.findViewById<RecyclerView>(R.id.designsList)?.adapter?.itemCount == 1 }
        val grid = activity.findViewById<RecyclerView>(R.id.designsList)
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 600, 1200)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The menu's first item is Export.
        (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0).performClick()

        AppStart.waitUntil("the export screen") { AppStart.shown(activity) is ExportFragment }
        AppStart.waitUntil("the preview") { activity.findViewById<ImageView>(R.id.previewImageView).drawable != null }
        assertTrue(activity.findViewById<View>(R.id.watermark).isVisible)

        // High needs premium: it opens the "HighResolutionExport" paywall (no store here: its error
        // dialog closes it), and Medium stays.
        activity.findViewById<View>(R.id.qualityValueTextView).performClick()
        activity.findViewById<View>(R.id.highOptionPanel).performClick()
        AppStart.waitUntil("the paywall") {
            (AppStart.shown(activity) as? SwitcherButtonsOfferFragment)?.arguments?.getString("source") == "HighResolutionExport"
        }
        AppStart.waitUntil("the store error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        AppStart.waitUntil("the export screen again") { AppStart.shown(activity) is ExportFragment }
        assertTrue(activity.findViewById<RadioButton>(R.id.radioButtonMedium).isChecked)

        // Export writes a Medium JPEG through MediaStore, posts the notification and returns Home.
        activity.findViewById<View>(R.id.exportTextView).performClick()
        AppStart.waitUntil("Home after the export") { AppStart.shown(activity) is HomeFragment }
        val insert = resolver.insertStatements.single().contentValues
        assertEquals("image/jpeg", insert.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(ExportQuality.Medium.width, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).width)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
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
