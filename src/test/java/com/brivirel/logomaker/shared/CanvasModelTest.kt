/*
 * Checks the canvas model on its own, without screens: a HistoryMiddleware wrapped around a
 * DefaultCanvasDispatcher for undo and redo, the view models that scale a Document onto a canvas
 * and build it back, the export holder's fitting, and JSON round trips. Every test reads the same
 * template.json from the test resources. The asserted numbers agree with one another: a 500 by 500
 * canvas shows the document at scale 0.5 as 500 by 400, and a 2048 export width gives a factor of
 * 2.048. Both fit a 1000 by 800 document whose first layer spans 10 to 410 horizontally with a 40
 * point font.
 */
package com.brivirel.logomaker.shared

import android.app.Application
import android.os.Looper
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.DefaultCanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.AddLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeOpacityAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ForceSetStateAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SelectLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SetTransformsAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware.HistoryMiddleware
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.presentation.editor.viewModels.CanvasViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.DocumentCanvasViewModel
import com.brivirel.logomaker.shared.presentation.export.ExportCanvasHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The editor's canvas model: history, fitting a document to the canvas and back, export fitting,
 * template JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CanvasModelTest {
    /**
     * Parsed again for each test instance, so one test's edits never reach another; the !! fails
     * the test at once if the resource is absent.
     */
    private val template: Document =
        Document.fromJson(javaClass.getResource("/storage/template.json")!!.readText())

    /**
     * The cast throws ClassCastException if the first layer does not hold text.
     */
    private fun textOf(state: CanvasState) = state.layers.first().content as ContentTypeText

    @Test
    fun historyStepsBackAndForwardAndKeepsTheLiveSelection() {
        val history = HistoryMiddleware(DefaultCanvasDispatcher())
        // Destructuring needs the template to have at least two layers.
        val (first, second) = template.layers
        // Neither forcing the state nor selecting a layer records a step, as the canUndo check
        // right after shows.
        history.dispatch(ForceSetStateAction(CanvasState(canvasSize = template.size, layers = listOf(first))))
        history.dispatch(SelectLayerAction(first.id))
        assertFalse(history.canUndo())

        history.dispatch(AddLayerAction(second))
        history.dispatch(ChangeOpacityAction(first.id, 0.25f))
        assertTrue(history.canUndo())
        assertFalse(history.canRedo())

        // Undo brings back the old opacity but keeps the current selection, because selection is
        // not taken from the snapshot.
        history.undo()
        assertEquals(first.opacity, history.state.value.layers.first().opacity)
        assertEquals(first.id, history.state.value.selectedLayerId)
        history.undo()
        assertEquals(listOf(first.id), history.state.value.layers.map { it.id })
        assertFalse(history.canUndo())
        assertTrue(history.canRedo())

        history.redo()
        history.redo()
        assertEquals(0.25f, history.state.value.layers.first().opacity)
        assertFalse(history.canRedo())

        // A move made after stepping forward to the newest state survives the next undo and redo.
        val moved = first.transform.copy(isFlippedVertically = true)
        history.dispatch(SetTransformsAction(hashMapOf(first.id to moved)))
        history.undo()
        history.redo()
        assertEquals(moved, history.state.value.layers.first().transform)

        // A new edit after undo drops the steps that could be redone.
        history.undo()
        // Undoing the move left one step to redo; this opacity edit discards it.
        history.dispatch(ChangeOpacityAction(first.id, 0.5f))
        assertFalse(history.canRedo())

        // clearHistory drops the steps but keeps the current state, so the 0.5 opacity stays.
        history.clearHistory()
        assertFalse(history.canUndo())
        assertEquals(0.5f, history.state.value.layers.first().opacity)
    }

    @Test
    fun undoDeselectsALayerTheSnapshotDoesNotHave() {
        val history = HistoryMiddleware(DefaultCanvasDispatcher())
        val (first, second) = template.layers
        history.dispatch(ForceSetStateAction(CanvasState(layers = listOf(first))))
        history.dispatch(AddLayerAction(second))
        history.dispatch(SelectLayerAction(second.id))
        history.undo()
        // The snapshot from before AddLayer has no second layer, so a selection pointing at it
        // cannot be restored and becomes null.
        assertNull(history.state.value.selectedLayerId)
    }

    @Test
    fun documentIsFittedToTheCanvasAndBuiltBackAtItsOwnSize() {
        val dispatcher = DefaultCanvasDispatcher()
        val canvas = CanvasViewModel(dispatcher)
        val documentCanvas = DocumentCanvasViewModel(template, Size(500.0, 500.0), dispatcher)
        // Runs the main-looper tasks the view models queued, so that CanvasViewModel's state holds
        // the fitted document before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = canvas.state.value!!
        // Fitting keeps proportions: 1000 by 800 into 500 by 500 is bound by width at scale 500 /
        // 1000 = 0.5, giving a height of 800 * 0.5 = 400.
        assertEquals(Size(500.0, 400.0), shown.canvasSize)
        assertEquals(0.5f, shown.currentScale)
        // Every coordinate is halved, so this is the document rect (10, 20, 410, 120).
        assertEquals(Rect(5.0, 10.0, 205.0, 60.0), shown.layers.first().transform.rect)
        // Font size scales by the same factor: 40 becomes 20.
        assertEquals(20f, textOf(shown).fontSize)

        // buildDocument undoes the scale, so sizes, transforms and the 40 point font come back
        // exactly as in the template.
        val built = documentCanvas.buildDocument()
        assertEquals(template.size, built.size)
        assertEquals(template.layers.map { it.transform }, built.layers.map { it.transform })
        assertEquals(40f, (built.layers.first().content as ContentTypeText).fontSize)
    }

    @Test
    fun exportCanvasIsFittedTo2048() {
        val scaled = ExportCanvasHolder(template).scaledState
        // 2048 / 1000 = 2.048, and 800 * 2.048 = 1638.4 for the height.
        assertEquals(2048.0, scaled.canvasSize!!.width, 1e-9)
        assertEquals(1638.4, scaled.canvasSize!!.height, 1e-9)
        assertEquals(template.backgroundColor, scaled.background.color)
        val rect = scaled.layers.first().transform.rect
        // 10 * 2.048 = 20.48, and the right edge is 410 * 2.048 = 839.68.
        assertEquals(20.48, rect.left, 1e-9)
        assertEquals(839.68, rect.right, 1e-9)
        // 80 * 1.024 equals 40 * 2.048 = 81.92, so the font is scaled by the same factor as the
        // rect.
        assertEquals(80f * 1.024f, textOf(scaled).fontSize, 1e-3f)
    }

    @Test
    fun templateJsonRoundTripsThroughTheSerializers() {
        // Only the first three layers are encoded and compared.
        val withoutImage = template.copy(layers = template.layers.take(3))
        // Encoded with kotlinx.serialization's default Json and read back through
        // Document.fromJson, so both paths must agree on the format.
        val again = Document.fromJson(Json.encodeToString(withoutImage))
        assertEquals(withoutImage.layers.map { it.content }, again.layers.map { it.content })
        assertEquals(withoutImage.layers.map { it.transform }, again.layers.map { it.transform })
        assertEquals(withoutImage.backgroundColor, again.backgroundColor)
    }
}
