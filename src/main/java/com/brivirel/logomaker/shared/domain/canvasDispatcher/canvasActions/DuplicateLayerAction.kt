/*
 * Duplicates one canvas layer and selects the copy. apply finds the layer by id, clones its
 * content through copyContentType and shifts its rect through offsetRect. It gives the copy a
 * fresh generated id and appends it as the last layer.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.UuidGenerator
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

data class DuplicateLayerAction(val layerID: String) : CanvasAction {

    companion object {}

    override fun apply(state: CanvasState): CanvasState {
        // An unknown id returns the state untouched, so nothing is added or selected.
        val layer = state.layers.find { it.id == layerID } ?: return state

        val newContent = copyContentType(layer.content)
        // The copy is placed slightly offset from the original
        val newTransform = layer.transform.copy(
            rect = offsetRect(layer.transform.rect, 30.0, 30.0)
        )
        val newLayer = layer.copy(
            id = UuidGenerator.generate(),
            dbId = 0,
            content = newContent,
            transform = newTransform
        )
        return state.copy(
            layers = state.layers + newLayer,
            selectedLayerId = newLayer.id
        )
    }

    /**
     * The when has no else branch and is used as a value, so it compiles only while it covers
     * every ContentType subtype. Each dbId, including every color's, is set to 0.
     */
    fun copyContentType(content: ContentType): ContentType =
        when (content) {
            is ContentTypeImage -> content.copy(dbId = 0)
            is ContentTypeSVG -> content.copy(
                dbId = 0,
                colors = content.colors.map { it.copy(dbId = 0) }
            )
            is ContentTypeShape -> content.copy(
                dbId = 0,
                colors = content.colors.map { it.copy(dbId = 0) }
            )
            is ContentTypeText -> content.copy(dbId = 0)
        }

    /**
     * Moves both edges on each axis by the same amount, so the size is kept: left 10, top 20,
     * right 110, bottom 70 shifted by 30, 30 gives 40, 50, 140, 100.
     */
    fun offsetRect(r: Rect, dx: Double, dy: Double) = Rect(
        left   = r.left   + dx,
        top    = r.top    + dy,
        right  = r.right  + dx,
        bottom = r.bottom + dy
    )
}
