/*
 * Runs the editor under Robolectric with the app's Koin modules started by hand. Each test stores
 * a Document through ElementRepository, opens the root navigation graph at the editor destination
 * with the stored id, and drives the canvas with MotionEvents it builds itself or with clicks on
 * tool panels. Results are read from CanvasDispatcher's state, from the EditorFrameLayout's
 * ordered layers, or from the stored row after back is pressed. UI work is posted to the paused
 * main looper, so every action is followed by idling it, and waitUntil polls for results that
 * settle after background work.
 */
package com.brivirel.logomaker.androidApp.editor

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.brivirel.logomaker.androidApp.base.InsetsListener
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.navigation.createNavigationBundle
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditDocumentParams
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.layers.ImageLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.SvgLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.androidApp.pickImage.GalleryPickerTest
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.ProUsed
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import com.brivirel.logomaker.androidApp.editor.tools.selection.SelectionOption
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.editor.tools.customColor.PaletteView
import com.google.android.material.slider.Slider
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.ImageSource
import com.brivirel.logomaker.shared.domain.mapper.toDocument
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import android.app.Application
import com.brivirel.logomaker.getAppModule
import com.brivirel.logomaker.androidApp.platforms.getPlatformModule
import com.brivirel.logomaker.androidApp.adobeLicence.getAdobeLicenceModule
import com.brivirel.logomaker.androidApp.storage.storageModule
import com.brivirel.logomaker.shared.SharedModules
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration

/** RootActivity's part the editor's dialogs use (insets), without the app's start. */
class InsetsHostActivity : FragmentActivity(), InsetsListener {
    /**
     * Both do nothing, so callbacks the editor's dialogs register never receive insets.
     */
    override fun removeInsetsListener(callback: (WindowInsetsCompat) -> Unit) {}
    override fun addInsetsListener(callback: (WindowInsetsCompat) -> Unit) {}
}

/**
 * The editor as the app opens it: the app's Koin modules, the root navigation graph's editor
 * destination with EditDocumentParams, over a design stored through the app's storage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorScreenTest {

    /**
     * Set by open; any helper that reads frame, editor or host before open has run fails on the
     * uninitialized property.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var host: NavHostFragment

    private lateinit var koin: Koin

    /** The modules LogoMakerApplication loads that the editor uses, less the initializers (which start the platform SDKs). */
    @Before
    fun startKoinAsTheApp() {
        // startKoin throws if a Koin application is already running, so any instance left by the
        // Application or by an earlier test is stopped first.
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                listOf(getAppModule(), getPlatformModule(), getAdobeLicenceModule(), storageModule, viewModelModule, modelModule) +
                    SharedModules.modules
            )
        }.koin
    }

    @After
    fun stop() {
        // Closed before stopKoin, while Koin can still resolve the database.
        koin.get<AppDatabase>().close()
        stopKoin()
    }

    /**
     * These getters resolve again on every call, so they follow the activity and host that the
     * latest open created.
     */
    private val store get() = koin.get<CanvasDispatcher>()
    private val frame get() = activity.findViewById<EditorFrameLayout>(R.id.editorFrame)
    /**
     * single fails if the host holds no EditorFragment or more than one.
     */
    private val editor get() = host.childFragmentManager.fragments.filterIsInstance<EditorFragment>().single()

    /**
     * Builds a 1000 by 800 document whose layers are, in order, an optional red text layer, a
     * Shape layer on the right and an SVG layer on the left, both drawing the same green square;
     * an empty text leaves only the two square layers.
     */
    private fun design(text: String = "Cafe", font: String = "AbhayaLibre-Regular"): Document {
        val square = "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 10 10'><rect width='10' height='10' fill='#00FF00'/></svg>"
        // The trailing comma belongs to the text layer's JSON, so leaving the layer out still
        // yields a valid layers array.
        val textLayer = if (text.isEmpty()) "" else """{"transform":{"rect":{"left":100.0,"top":100.0,"right":600.0,"bottom":250.0},"rotation":0.0},
             "content":{"type":"Text","text":"$text","fontSize":80.0,"fontName":"$font","fillColor":"#FF0000"}},"""
        return Document.fromJson(
            """{"name":"Cafe","size":{"width":1000.0,"height":800.0},"backgroundColor":"#FFFFFF","layers":[$textLayer
            {"transform":{"rect":{"left":600.0,"top":400.0,"right":800.0,"bottom":600.0},"rotation":0.0},
             "content":{"type":"Shape","svg":"$square","colors":[{"originalColor":"#00FF00","overriddenColor":null}]}},
            {"transform":{"rect":{"left":100.0,"top":400.0,"right":300.0,"bottom":600.0},"rotation":0.0},
             "content":{"type":"SVG","svg":"$square","colors":[{"originalColor":"#00FF00","overriddenColor":null}]}}]}"""
        )
    }

    private fun saved(document: Document): Long = runBlocking {
        // insert returns the new row's id, which open passes to the editor and stored reads back.
        koin.get<ElementRepository>().insert(document.toStoredDocument("", 0L, false, false, false))
    }

    /**
     * The !! fails the test if no row exists for the id.
     */
    private fun stored(id: Long): Document = runBlocking { koin.get<ElementRepository>().getById(id)!!.toDocument() }

    /**
     * Replaces the activity's content with a container carrying the root NavHost id, adds the
     * NavHostFragment with commitNow so its navController exists right away, and makes
     * editorFragment the graph's start destination so the editor opens first with
     * EditDocumentParams as its arguments. It returns once every document layer has a view.
     * Calling it again, as the export test does, replaces activity and host.
     */
    private fun open(document: Document): Long {
        val id = saved(document)
        activity = Robolectric.buildActivity(InsetsHostActivity::class.java).setup().get()
        // In the root NavHost's container, as activity_root holds it: the picker navigates there by its id.
        activity.setContentView(FragmentContainerView(activity).apply { this.id = R.id.rootNavHostFragment })
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.rootNavHostFragment, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.root_graph)
        // The editor becomes the first screen, so back from it leaves the graph.
        graph.startDestination = R.id.editorFragment
        host.navController.setGraph(graph, createNavigationBundle(EditDocumentParams(id, 0L, EditorScreen.Dashboard)))
        waitUntil { frame.orderedLayers.count() == document.layers.size }
        return id
    }

    /**
     * Up to 400 rounds, each advancing the looper 50 ms and sleeping 10 ms of real time for
     * background threads: about 20 s of looper time and 4 s of wall time. A timeout reports the
     * canvas state.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met; canvas: ${store.state.value}")
    }

    private fun touch(action: Int, x: Float, y: Float, downTime: Long) {
        // Every event of a gesture shares one downTime so the frame reads them as a single
        // gesture; the event is recycled once dispatched.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        frame.dispatchTouchEvent(event)
        event.recycle()
    }

    /** The first finger at (x, y) and a second one below it, the second going down or up as [action] says. */
    private fun secondFinger(action: Int, x: Float, y: Float, downTime: Long) {
        val properties = Array(2) { id -> MotionEvent.PointerProperties().also { it.id = id } }
        val coords = arrayOf(MotionEvent.PointerCoords().also { it.x = x; it.y = y }, MotionEvent.PointerCoords().also { it.x = x; it.y = y + 150f })
        // Pointer index 1 is shifted into the action, so POINTER_DOWN and POINTER_UP refer to the
        // second finger, 150 px below the first.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        frame.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        touch(MotionEvent.ACTION_UP, x, y, down)
        // Advancing the looper 400 ms lets callbacks posted with a delay after the tap run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun drag(fromX: Float, fromY: Float, dx: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, fromX, fromY, down)
        // Five moves, each a fifth of the offset; a drag of 40 by 30 steps 8 by 6 at a time.
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, fromX + dx * step / 5, fromY + dy * step / 5, down)
        touch(MotionEvent.ACTION_UP, fromX + dx, fromY + dy, down)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The layout centre plus translation: left 100, right 300 and translationX 20 give x 220.
     */
    private fun View.centre(): Pair<Float, Float> = (left + right) / 2f + translationX to (top + bottom) / 2f + translationY

    /**
     * Taps the centre of the first layer view of type T and waits until the canvas state selects
     * that layer's id.
     */
    private inline fun <reified T : ViewLayer> select(): ViewLayer {
        val layer = frame.orderedLayers.toList().first { it is T }
        val (x, y) = layer.view.centre()
        tap(x, y)
        waitUntil { store.state.value.selectedLayerId == layer.layer.id }
        return layer
    }

    private fun storedLayer(id: String): Layer = store.state.value.layers.first { it.id == id }

    /**
     * Only visible children count, so an overlay button that is present but hidden is never
     * picked.
     */
    private fun overlayButton(type: CanvasFrameLayout.ChildViewType): View =
        (0 until frame.childCount).map(frame::getChildAt)
            .first { (it.layoutParams as? CanvasFrameLayout.LayerLayoutParams)?.type == type && it.visibility == View.VISIBLE }

    @Test
    fun aDesignOpensWithItsLayersAndAFreshHistory() {
        open(design())

        // orderedLayers follows the document's layer order, and each layer appears as the view
        // class listed.
        assertEquals(listOf(TextLayer::class, TextLayerView::class, SvgLayer::class), frame.orderedLayers.toList().map { it::class })
        assertEquals(3, store.state.value.layers.size)
        // The undo button starts disabled because opening the design leaves no history.
        assertFalse(activity.findViewById<View>(R.id.firstImage).isEnabled)
    }

    @Test
    fun aDragMovesTheSelectedTextLayerAndUndoPutsItBack() {
        open(design())
        val text = select<TextLayer>()
        val before = storedLayer(text.layer.id).transform.rect
        val (x, y) = text.view.centre()

        drag(x, y, 40f, 30f)

        val moved = storedLayer(text.layer.id).transform.rect
        // The drag was right and down, so left and top grow while the width stays the same: the
        // layer moved and was not resized.
        assertTrue(moved.left > before.left && moved.top > before.top)
        assertEquals(before.width, moved.width, 0.001)
        activity.findViewById<View>(R.id.firstImage).performClick()
        waitUntil { storedLayer(text.layer.id).transform.rect == before }
        // After the undo, secondImage is enabled: the undone step can be redone.
        assertTrue(activity.findViewById<View>(R.id.secondImage).isEnabled)

        // A second finger that touches down and lifts again leaves the first one moving the layer.
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        secondFinger(MotionEvent.ACTION_POINTER_DOWN, x, y, down)
        secondFinger(MotionEvent.ACTION_POINTER_UP, x, y, down)
        // The undo put the layer back at before, so moving 40 by 30 again must land exactly where
        // the first drag did.
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, x + 8f * step, y + 6f * step, down)
        touch(MotionEvent.ACTION_UP, x + 40f, y + 30f, down)
        shadowOf(Looper.getMainLooper()).idle()
        val movedAgain = storedLayer(text.layer.id).transform.rect
        assertEquals(moved.left to moved.top, movedAgain.left to movedAgain.top)
    }

    @Test
    fun typedTextIsStoredWhenBackSavesTheDesign() {
        val id = open(design())
        val text = select<TextLayer>()

        (text.view as EditText).setText("Cafe Bar")
        shadowOf(Looper.getMainLooper()).idle()
        // The canvas state holds the typed text before anything is saved; the stored row is
        // checked only after back.
        assertEquals("Cafe Bar", (storedLayer(text.layer.id).content as ContentTypeText).text)
        activity.onBackPressedDispatcher.onBackPressed()

        waitUntil { stored(id).layers.any { (it.content as? ContentTypeText)?.text == "Cafe Bar" } }
    }

    @Test
    fun theOverlayDuplicatesAndDeletesTheSelectedLayer() {
        open(design())
        val shape = select<TextLayerView>()

        val (cx, cy) = overlayButton(CanvasFrameLayout.ChildViewType.COPY_BUTTON).centre()
        tap(cx, cy)
        // The copy adds a fourth layer with the same content class as the selected one.
        waitUntil { store.state.value.layers.size == 4 }
        assertEquals(2, store.state.value.layers.count { it.content::class == shape.layer.content::class })

        // Read before the drop, so the check below confirms that the layer selected after the copy
        // is the one removed.
        val selected = store.state.value.selectedLayerId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val (dx, dy) = overlayButton(CanvasFrameLayout.ChildViewType.DROP_BUTTON).centre()
        tap(dx, dy)
        waitUntil { store.state.value.layers.size == 3 }
        assertTrue(store.state.value.layers.none { it.id == selected })
    }

    @Test
    fun exportIsBlockedForAPremiumFontWithoutPremiumAndForADesignWithoutText() {
        open(design(font = "Aclonica-Regular"))
        activity.findViewById<View>(R.id.actionLabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The premium font is reported as ProUsed.Font and export does not leave the editor.
        assertEquals(ProUsed.Font, koin.get<UsedProListener>().proUsed)
        assertEquals(R.id.editorFragment, host.navController.currentDestination?.id)

        // With an empty text the design has no text layer, so export is refused with the licence
        // toast.
        open(design(text = ""))
        activity.findViewById<View>(R.id.actionLabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.editor_licence_blocked), ShadowToast.getTextOfLatestToast())
    }

    /** Pixabay's Add is walked from the app's start (EditorStartTest); a gallery pick takes the same listener. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGalleryPickLeavesAnImageLayerBackOnTheEditor() {
        // The device's media store, its newest image readable.
        Robolectric.setupContentProvider(GalleryPickerTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Serves the bytes of a 120 by 80 PNG for that media URI.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(Uri.parse("content://media/external/images/media/5")) { png.toByteArray().inputStream() }
        open(design())
        // Evaluated on each use because the picker fragment is added only after the click below.
        val dialog = { host.childFragmentManager.fragments.last().requireView() }

        activity.findViewById<View>(R.id.leftIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog().findViewById<View>(R.id.galleryButton).performClick()
        // The ?: 0 covers the moment before the list view exists.
        waitUntil { (dialog().findViewById<RecyclerView>(R.id.list)?.childCount ?: 0) > 0 }
        dialog().findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.image).performClick()
        waitUntil { store.state.value.layers.any { (it.content as? ContentTypeImage)?.imageSource == ImageSource.Gallery } }
        waitUntil { frame.orderedLayers.any { it is ImageLayer } }
        // After the pick the navigation is back on the editor destination.
        assertEquals(R.id.editorFragment, host.navController.currentDestination?.id)
    }

    /**
     * Calls onOptionSelected directly instead of tapping the tool strip, idles, and returns the
     * view of the panel placed in fragmentContainer; the !! fails if no panel was placed.
     */
    private fun panel(option: SelectionOption): View {
        editor.onOptionSelected(option)
        shadowOf(Looper.getMainLooper()).idle()
        return editor.childFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
    }

    private fun RecyclerView.clickItem(position: Int) {
        scrollToPosition(position)
        // Measured and laid out at 1000 by 1000 so the item at the position is bound and
        // findViewHolderForAdapterPosition returns it.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun textToolPanelsChangeTheSelectedTextLayer() {
        open(design())
        val id = select<TextLayer>().layer.id
        val text = { storedLayer(id).content as ContentTypeText }

        panel(SelectionOption.Align).findViewById<View>(R.id.alignRightImageView).performClick()
        assertEquals(TextAlignment.RIGHT, text().alignment)

        panel(SelectionOption.Style).findViewById<View>(R.id.firstIcon).performClick()
        // The font change settles later than the alignment change, so it is polled rather than
        // asserted at once.
        waitUntil { text().fontName == "AbhayaLibre-Bold" }

        panel(SelectionOption.TextEffects).findViewById<View>(R.id.strokeImageView).performClick()
        assertTrue(text().textEffect is TextEffect.Stroke)

        panel(SelectionOption.Rotate).findViewById<View>(R.id.leftImage).performClick()
        assertTrue(storedLayer(id).transform.isFlippedHorizontally)

        val colors = panel(SelectionOption.Color).findViewById<RecyclerView>(R.id.colorsRecycleView)
        // The last colour in the list must differ from the design's original red.
        colors.clickItem(colors.adapter!!.itemCount - 1)
        assertNotEquals(Color("#FF0000"), text().color)
    }

    @Test
    fun shapeToolsAddAShapeChangeItsEffectAndTheLayersPanelDeletes() {
        open(design())
        activity.findViewById<View>(R.id.tertiaryLabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shapes = host.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.shapesRecyclerView)
        shapes.clickItem(0)
        // The new shape is added as the last layer and becomes the selection.
        waitUntil { store.state.value.layers.size == 4 && store.state.value.selectedLayerId == store.state.value.layers.last().id }
        val added = store.state.value.layers.last()
        assertTrue(added.content is ContentTypeShape)

        panel(SelectionOption.ShapeEffects).findViewById<View>(R.id.strokeImageView).performClick()
        assertTrue((storedLayer(added.id).content as ContentTypeShape).effect is LayerEffect.Stroke)

        host.navController.navigate(R.id.toLayers)
        shadowOf(Looper.getMainLooper()).idle()
        val layers = host.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.itemList)
        layers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layers.layout(0, 0, 1000, 1000)
        // Removes the row at position 0 of the layers list; only the layer count is checked.
        layers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.dropImageView).performClick()
        waitUntil { store.state.value.layers.size == 3 }
    }

    @Test
    fun fontsComeFromTheShortListAndFromTheSearchedFullList() {
        open(design())
        val id = select<TextLayer>().layer.id
        val font = { (storedLayer(id).content as ContentTypeText).fontName }

        // The tool strip opens the first tool of a text layer, the short font list.
        val shortList = editor.childFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        shortList.findViewById<View>(R.id.headerImage).performClick()
        waitUntil { font() != "AbhayaLibre-Regular" }

        // The same layer selected again, after a tap on empty space cleared it, keeps the short list.
        tap(frame.width * 0.9f, frame.height * 0.1f)
        waitUntil { store.state.value.selectedLayerId == null }
        select<TextLayer>()
        assertEquals(R.id.editorFragment, host.navController.currentDestination?.id)

        // A second tap on the centred Font tab opens the full list.
        editor.childFragmentManager.findFragmentById(R.id.listFragmentContainer)!!.requireView()
            .findViewById<RecyclerView>(R.id.toolsRecycleView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.last().requireView()
        dialog.findViewById<EditText>(R.id.searchEditText).setText("lato")
        // The looper is advanced 400 ms so the filtered list is in place before it is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val list = dialog.findViewById<RecyclerView>(R.id.listView)
        // A 3000 px height binds more rows than the 1000 px used elsewhere.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        val rows = (0 until list.childCount).map(list::getChildAt).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }
        assertTrue(rows.isNotEmpty() && rows.all { it.text.contains("Lato") })
        rows.last().performClick()
        waitUntil { font().startsWith("Lato") }
    }

    /** A finger put down, moved and lifted at [fraction] of the laid-out view's width. */
    private fun View.touchAt(fraction: Float, height: Int = 100) {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, height)
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1000 * fraction, height / 4f, 0)
            dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun slidersChangeTheSelectedTextLayerAndUndoPutsTheLastChangeBack() {
        open(design())
        val id = select<TextLayer>().layer.id
        val text = { storedLayer(id).content as ContentTypeText }

        panel(SelectionOption.TextSize).findViewById<Slider>(R.id.textSizeSlider).touchAt(0.05f)
        // The design's text starts at size 80.
        waitUntil { text().fontSize < 80f }
        panel(SelectionOption.Letter).findViewById<Slider>(R.id.valueSlider).touchAt(0.9f)
        assertTrue(text().letterSpacing > 500f)
        panel(SelectionOption.Line).findViewById<Slider>(R.id.valueSlider).touchAt(0.9f)
        assertTrue(text().lineSpacing > 1.5f)
        panel(SelectionOption.Opacity).findViewById<Slider>(R.id.valueSlider).touchAt(0.5f)
        assertEquals(0.5f, storedLayer(id).opacity, 0.1f)

        activity.findViewById<View>(R.id.firstImage).performClick()
        // Undo restores only the last change, the opacity; the line spacing set before it stays.
        waitUntil { storedLayer(id).opacity == 1f }
        assertTrue(text().lineSpacing > 1.5f)
    }

    @Test
    fun aCustomColourPickedOnThePaletteIsAppliedToTheSelectedLayerWhenClosed() {
        open(design())
        val id = select<TextLayer>().layer.id
        panel(SelectionOption.Color).findViewById<RecyclerView>(R.id.colorsRecycleView).clickItem(0)
        val sheet = { editor.childFragmentManager.findFragmentById(R.id.expandedToolSettingsContainer)!!.requireView() }
        val full = sheet().findViewById<RecyclerView>(R.id.overrideColorsRecyclerView)
        // The custom colour item is located by its view type, which equals its layout id.
        full.clickItem((0 until full.adapter!!.itemCount).first { full.adapter!!.getItemViewType(it) == R.layout.item_override_custom_color })

        val palette = sheet().findViewById<PaletteView>(R.id.paletteView)
        palette.touchAt(0.5f)
        val picked = Color(palette.resultColor)
        assertNotEquals(Color("#FF0000"), picked)
        // The palette pick is not applied until the sheet is closed; until then the layer keeps
        // its red.
        assertEquals(Color("#FF0000"), (storedLayer(id).content as ContentTypeText).color)
        sheet().findViewById<View>(R.id.closeButton).performClick()
        waitUntil { (storedLayer(id).content as ContentTypeText).color == picked }
    }
}
