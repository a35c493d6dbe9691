/*
 * Loads a document into the canvas dispatcher. Its size, layers and background color become a
 * CanvasState, which LayerScaler.fitState adjusts to the available view size before it is
 * dispatched as a ForceSetStateAction. buildDocument goes the other way: it fits the dispatcher's
 * current state to the stored document's size and copies the layers and background color back into
 * a document copy.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import androidx.lifecycle.ViewModel
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ForceSetStateAction
import com.brivirel.logomaker.shared.domain.entity.Background
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Size
import unnamed.LayerScaler

class DocumentCanvasViewModel(
    initialDocument: Document,
    availableCanvasSize: Size,
    private val canvasDispatcher: CanvasDispatcher
) : ViewModel() {

    private val canvasSizeCalculator = LayerScaler()

    private var document = initialDocument

    init {
        // Runs at construction, so the dispatcher holds this document's state as soon as the
        // ViewModel exists.
        updateCanvas(document = initialDocument, availableSize = availableCanvasSize)
    }

    fun updateCanvas(document: Document, availableSize: Size) {
        val dispatcherState = CanvasState(
            canvasSize = document.size,
            layers = document.layers,
            background = Background(color = document.backgroundColor)
        )

        fitCanvasSize(availableSize, dispatcherState)
    }

    fun buildDocument(): Document {
        // Fitted to document.size rather than the view size used in fitCanvasSize.
        val newState =
            canvasSizeCalculator.fitState(document.size, canvasDispatcher.state.value)

        return document.copy(
            layers = newState.layers,
            backgroundColor = newState.background.color
        )
    }

    fun fitCanvasSize(availableSize: Size, state: CanvasState): Size {
        val newState = canvasSizeCalculator.fitState(availableSize, state)

        canvasDispatcher.dispatch(ForceSetStateAction(newState))

        // requireNotNull throws IllegalArgumentException if the fitted state has no canvasSize,
        // and that happens after the state was already dispatched.
        return requireNotNull(newState.canvasSize)
    }
}
