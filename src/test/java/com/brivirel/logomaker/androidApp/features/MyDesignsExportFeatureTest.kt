/*
 * Covers the My Designs screen and export on Robolectric. Designs are written straight into
 * storage through FeaturesKoin.saveDesign. They are then checked either through MyDesignsViewModel
 * and ExportViewModel taken from Koin, or through MyDesignsFragment mounted in
 * DesignsHostFragment. JUnit creates a fresh class instance for every test, so each test gets its
 * own FeaturesKoin, server and empty storage, and tearDown stops them. Every check waits with
 * await or awaitView, because the models deliver their results through LiveData only after the
 * looper runs.
 */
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

    /**
     * Built with the instance, before any test body runs, so Koin is running when saveDesign is
     * first called.
     */
    private val features = FeaturesKoin()
    /**
     * Getters rather than cached values, so each access resolves from the running Koin.
     */
    private val koin get() = features.koin
    private val repository get() = koin.get<ElementRepository>()

    @After
    fun tearDown() = features.stop()

    /**
     * Passes this test's server and Koin, so templates and storage always belong to the current
     * test.
     */
    private fun saveDesign(templateId: Long, modified: Long, withText: Boolean = true): Long =
        FeaturesKoin.saveDesign(features.server, koin, templateId, modified, withText)

    /**
     * Waits for a LoadedDesignsState that also meets done, skipping other states. The cast holds
     * because the predicate already checked the type.
     */
    private fun MyDesignsViewModel.designs(done: (LoadedDesignsState) -> Boolean) =
        await(documentsLiveData) { it is LoadedDesignsState && done(it) } as LoadedDesignsState

    @Test
    fun savedDesignsListNewestFirstAndDuplicateAndDeleteChangeTheGrid() {
        // Modified values of 100 and 200 fix the order. The list is expected newest first, so
        // newer leads.
        val older = saveDesign(101L, modified = 100)
        val newer = saveDesign(102L, modified = 200)
        val model = koin.get<MyDesignsViewModel>()

        val shown = model.designs { it.designs.size == 2 }.designs
        assertEquals(listOf(newer, older), shown.map { it.id })
        // 102 is a pro template and the user is not premium.
        assertEquals(listOf(true, false), shown.map { it.displayPro })

        // shown[1] is older, the free design saved from template 101.
        val original = shown[1]
        model.duplicateDocument(original)
        val withCopy = model.designs { it.designs.size == 3 }.designs
        // The copy is the one id that matches neither saved design.
        val copy = withCopy.single { it.id != older && it.id != newer }
        assertEquals(original.name, copy.name)
        // The copy gets its own thumbnail file, so deleting the original later must leave the
        // copy's image in place.
        assertNotEquals(original.thumbnailUrl, copy.thumbnailUrl)
        assertTrue(File(copy.thumbnailUrl).exists())

        // Deleting must remove the row from storage and the original's thumbnail file, while the
        // copy's file stays.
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
        // The empty state in container shows before anything is saved.
        awaitView { root.findViewById<View>(R.id.container).isVisible }

        // Saved after the screen is up, so the grid must pick up storage changes without reopening
        // the screen.
        saveDesign(101L, modified = 100)
        saveDesign(102L, modified = 200)
        val grid = root.findViewById<RecyclerView>(R.id.designsList)
        awaitView { grid.isVisible && grid.adapter!!.itemCount == 2 }
        // Once designs exist, the empty state is hidden.
        assertFalse(root.findViewById<View>(R.id.container).isVisible)

        // The header reaches the host through DesignsHost.onCreateDesign, which sets
        // createdDesign.
        root.findViewById<View>(R.id.header).performClick()
        assertTrue(host.createdDesign)
        controller.destroy()
    }

    /** Stands where Home holds My Designs. */
    class DesignsHostFragment : Fragment(), MyDesignsFragment.DesignsHost {
        /**
         * Set only by onCreateDesign, so the test can see that the header click reached the host.
         */
        var createdDesign = false
        override fun onCreateDesign() {
            createdDesign = true
        }

        /**
         * The FrameLayout's id, HOST_ID, is the container the test adds MyDesignsFragment to.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }
    }

    private companion object {
        /**
         * Must match the container id used in the fragment transaction.
         */
        const val HOST_ID = 0x0F0F0F
    }

    @Test
    fun exportIsBlockedForADesignWithNoTextThenGatedByPremiumThenOpened() {
        // withText false saves this design with no layers; template 102 is a pro template.
        val noText = saveDesign(101L, modified = 100, withText = false)
        val pro = saveDesign(102L, modified = 200)
        val model = koin.get<MyDesignsViewModel>()
        val designs = model.designs { it.designs.size == 2 }.designs

        model.onExportClick(MyDesignsListItem(designs.single { it.id == noText }))
        // For the design with no layers, the click ends at exportReadyLiveData. await with true
        // takes the first value set.
        assertEquals(Unit, await(model.exportReadyLiveData) { true })

        model.onExportClick(MyDesignsListItem(designs.single { it.id == pro }))
        // Without premium, the pro design goes to the paywall, tagged with this source name.
        assertEquals("ProExportTryMyDesigns", await(model.paywallSourceLiveData) { true })

        features.setPremium(true)
        model.onExportClick(MyDesignsListItem(designs.single { it.id == pro }))
        // With premium, the same click opens the design, so openDocumentIdLiveData holds its id.
        assertEquals(pro, await(model.openDocumentIdLiveData) { true })
    }

    @Test
    fun aFailedExportReportsTheError() {
        val id = saveDesign(101L, modified = 100)
        // The design id is passed as a Koin parameter. Waiting for exportResult first lets the
        // model load the design before the export starts.
        val model = koin.get<ExportViewModel> { parametersOf(id) }
        await(model.exportResult) { true }
        // The lambda throws instead of producing an image, so the export fails.
        model.exportImage(ExportFormat.Png, { throw IllegalStateException("no canvas") }, null, 0.2f, 0.1f)
        val result = await(model.exportStatus) { it is ExportResultState } as ExportResultState
        // The failure is reported on exportStatus as the export_error string resource on the
        // result's left side.
        assertEquals(R.string.export_error, result.exportResults.left.get())
    }
}
