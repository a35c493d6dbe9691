/*
 * Drives the editor's tool view models against one DefaultCanvasDispatcher preloaded with every
 * layer of template.json. Each test follows the same pattern. It selects a layer through the
 * dispatcher, idles the main looper so the view model's state catches up, and then reads that
 * state or calls the view model. Finally it checks the layers the dispatcher now holds.
 */
package com.brivirel.logomaker.shared

import android.app.Application
import android.os.Looper
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.DefaultCanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ForceSetStateAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SelectLayerAction
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment
import com.brivirel.logomaker.shared.domain.entity.layerTools.LayerTool
import com.brivirel.logomaker.shared.domain.entity.layerTools.LayerToolSet
import com.brivirel.logomaker.shared.presentation.editor.viewModels.LayerToolsViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextLetterSpacingViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textAlignment.TextAlignmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Tool view models of the editor over one canvas store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolViewModelsTest {
    private val template: Document =
        Document.fromJson(javaClass.getResource("/storage/template.json")!!.readText())
    /**
     * A fresh dispatcher for each test instance, forced to the template's size and layers with
     * nothing selected.
     */
    private val dispatcher = DefaultCanvasDispatcher().apply {
        dispatch(ForceSetStateAction(CanvasState(canvasSize = template.size, layers = template.layers)))
    }
    /**
     * A getter rather than a stored layer, so every read sees the dispatcher's latest state after
     * an edit.
     */
    private val text get() = dispatcher.state.value.layers.first()

    /**
     * The view models' state is read only after this has run the work queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toolSetFollowsTheSelectedLayer() {
        val tools = LayerToolsViewModel(dispatcher)
        dispatcher.dispatch(SelectLayerAction(text.id))
        idle()
        assertEquals(LayerToolSet.TextTools, tools.state.value!!.selectedLayerTools)
        assertEquals(LayerTool.Font, tools.state.value!!.selectedLayerTools.toolsSet.first())

        // The background can be selected like a layer, and it gets only the Color tool.
        dispatcher.dispatch(SelectLayerAction(dispatcher.state.value.background.id))
        idle()
        assertEquals(listOf(LayerTool.Color), tools.state.value!!.selectedLayerTools.toolsSet)

        dispatcher.dispatch(SelectLayerAction(null))
        idle()
        assertEquals(LayerToolSet.None, tools.state.value!!.selectedLayerTools)
    }

    @Test
    fun fontSizeSliderIsBoundedAndDispatchesTheNewSize() {
        val slider = TextLetterSpacingViewModel(dispatcher)
        dispatcher.dispatch(SelectLayerAction(text.id))
        idle()
        val state = slider.state.value!!
        // Minimum, maximum and current value come from the selected text layer; 40 is the
        // template's font size.
        assertEquals(1f, state.minValue)
        assertEquals(144f, state.maxValue)
        assertEquals(40f, state.currentValue)

        // Takes the layer's transform paired with the new value; reading through text right after
        // shows the dispatcher's layer changed at once, without idling.
        slider.dispatchValue(text.transform to 60f)
        assertEquals(60f, (text.content as ContentTypeText).fontSize)
        // Input above the range comes back clamped to 144; the comma acts as the decimal mark
        // here.
        assertEquals(144f, slider.applyInput("999,5"))
        assertEquals(false, slider.isValidInput("123456"))
    }

    @Test
    fun alignmentIsReadFromAndWrittenToTheSelectedText() {
        val alignment = TextAlignmentViewModel(dispatcher)
        dispatcher.dispatch(SelectLayerAction(text.id))
        idle()
        assertEquals(TextAlignment.LEFT, alignment.state.value)

        // The idle is needed before reading alignment.state, which catches up through the looper.
        alignment.setAlignment(TextAlignment.RIGHT)
        idle()
        assertEquals(TextAlignment.RIGHT, (text.content as ContentTypeText).alignment)
        assertEquals(TextAlignment.RIGHT, alignment.state.value)
    }
}
