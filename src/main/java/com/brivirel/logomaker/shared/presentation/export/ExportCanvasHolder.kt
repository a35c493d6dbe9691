/*
 * Builds a canvas state from a Document, rescales it against a fixed 2048 by 2048 size and pushes
 * the result into a new dispatcher. The constructor calls createDispatcher from init, and that
 * call fills scaledState before dispatching it, so scaledState is ready as soon as the constructor
 * returns.
 */
package com.brivirel.logomaker.shared.presentation.export

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.DefaultCanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ForceSetStateAction
import com.brivirel.logomaker.shared.domain.entity.Background
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.presentation.editor.viewModels.CanvasViewModel
import unnamed.LayerScaler

class ExportCanvasHolder(document: Document) {

    /**
     * Assigned only inside createDispatcher; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaledState: CanvasState

    init {
        val dispatcher = createDispatcher(document)
        CanvasViewModel(dispatcher)
    }

    fun createDispatcher(document: Document): DefaultCanvasDispatcher {
        val dispatcher = DefaultCanvasDispatcher()

        val canvasState = CanvasState(
            canvasSize = document.size,
            layers = document.layers,
            background = Background(color = document.backgroundColor)
        )

        scaledState = LayerScaler().fitState(
            Size(2048.0, 2048.0),
            canvasState
        )

        // Dispatches the scaled state rather than canvasState, so the dispatcher starts from the
        // fitted layers.
        dispatcher.dispatch(ForceSetStateAction(scaledState))
        return dispatcher
    }
}
