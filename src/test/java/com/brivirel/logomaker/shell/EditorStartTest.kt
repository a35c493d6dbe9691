/*
 * Follows one path through the running app on a 411 by 891 dp screen. Home opens a template into
 * the editor, an image from a local server answering as the Pixabay API is added as a layer, a tap
 * selects the top layer, and Back saves the design. Checks read both the editor's
 * CanvasDispatcher, taken from Koin, and the drawn views. Native graphics mode makes drawToBitmap
 * and the saved thumbnail hold real pixels, so pixels of the selection colour can be counted. Both
 * servers start with each instance and stop, with Koin, in tearDown.
 */
package com.brivirel.logomaker.shell

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout
import com.brivirel.logomaker.androidApp.home.HomeFragment
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.pixabay.PixabayStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** The editor as Home opens it from a template, in its own JVM as AppStartTest is. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorStartTest {

    private val content = AppStart.contentServer()
    private val pixabay = PixabayStandInServer().start()

    @After
    fun tearDown() {
        content.stop()
        pixabay.stop()
        stopKoin()
    }

    @Test
    fun aTemplateOnHomeOpensTheEditorWhereAPixabayImageIsAdded() {
        val activity = AppStart.editorFromHome(pixabay.baseUrl)

        // Top bar, then the undo/redo bar, then the canvas as scaled.
        val canvasState = GlobalContext.get().get<CanvasDispatcher>().state
        // Waiting for layers confirms the template's design has been loaded into the dispatcher
        // the editor uses.
        AppStart.waitUntil("the design") { canvasState.value.layers.isNotEmpty() }
        val (bar, undo, canvas) = listOf(R.id.topTools, R.id.menuBar, R.id.canvasContainer).map { activity.findViewById<View>(it) }
        // The canvas is scaled about its centre, so its visible top is y + height * (1 - scaleY) /
        // 2; for example, height 1000 at scaleY 0.8 puts it 100 px below y. The wait ends once
        // that top clears the bottom of the undo bar.
        AppStart.waitUntil("the canvas scaled") { canvas.y + canvas.height * (1 - canvas.scaleY) / 2 >= undo.y + undo.height }
        // The top bar must lie fully on screen and above the undo bar.
        assertTrue(bar.y >= 0 && bar.y + bar.height <= undo.y)

        // Add, a photo from Pixabay, Add: the image is a layer of the design, back on the editor.
        activity.findViewById<View>(R.id.leftIcon).performClick()
        // A lambda, so each call looks up the newest fragment again while screens change.
        val images = { activity.supportFragmentManager.findFragmentById(R.id.rootNavHostFragment)!!.childFragmentManager.fragments.last().requireView() }
        AppStart.waitUntil("Pixabay's images") { (images().findViewById<RecyclerView>(R.id.list)?.childCount ?: 0) > 0 }
        images().findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.image).performClick()
        // Add becomes enabled only after an image has been picked.
        AppStart.waitUntil("Add") { images().findViewById<View>(R.id.actionButton)?.isEnabled == true }
        images().findViewById<View>(R.id.actionButton).performClick()
        AppStart.waitUntil("the image layer") { canvasState.value.layers.any { it.content is ContentTypeImage } }
        assertEquals(R.id.editorFragment, activity.navController.currentDestination?.id)

        // The canvas has the design's shape (the templates are 1000 x 1000); a tap on the top layer selects it.
        val frame = activity.findViewById<EditorFrameLayout>(R.id.editorFrame)
        // The frame counts as square within one pixel of rounding.
        AppStart.waitUntil("the design's shape") { frame.width > 0 && abs(frame.width - frame.height) <= 1 }
        // The last layer is the top one; its rect centre in canvas coordinates is used as the
        // touch point inside the frame.
        val top = canvasState.value.layers.last().transform.rect.center()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down then an up at the same point, with zero times and meta state, makes a tap.
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, top.x.toFloat(), top.y.toFloat(), 0))
        }
        AppStart.waitUntil("the selection") { frame.selectedViewLayer != null }
        // Some pixels of the selection colour must be drawn while a layer is selected.
        assertTrue(selectionPixels(frame.drawToBitmap()) > 0)

        // Back saves the design: its thumbnail is the design alone, in its shape, with no selection controls.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitUntil("Home") { AppStart.shown(activity) is HomeFragment }
        // single() requires that exactly one thumbnail file was written.
        val thumbnail = BitmapFactory.decodeFile(activity.getDir("document_thumbnails", 0).listFiles()!!.single().path)
        assertTrue(abs(thumbnail.width - thumbnail.height) <= 1)
        // The thumbnail must hold no pixel of that colour at all.
        assertEquals(0, selectionPixels(thumbnail))
    }

    private fun selectionPixels(bitmap: Bitmap): Int {
        // Reads the whole bitmap row by row, with the width as stride, into one flat array.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.count { it == 0xFF1E6FE8.toInt() }
    }
}
