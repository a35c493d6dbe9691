/*
 * Action that adds an image layer centred on the canvas and selects it. apply first halves the
 * canvas size and passes the smaller half to fitSize, which scales the image so its longer side
 * equals that length. It then builds an unrotated Transform whose rect extends half the image size
 * each way from the canvas centre. Finally it appends the layer and sets selectedLayerId to the
 * new layer's id.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.EulerRotationZ
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ImageSource
import kotlin.math.min

data class AddNewImageLayerAction(
    val url: String,
    val imageSource: ImageSource,
    val originalImageWidth: Int,
    val originalImageHeight: Int,
) : CanvasAction {

    override fun apply(state: CanvasState): CanvasState {
        // The canvas size must already be set, because a null size throws IllegalArgumentException
        // here.
        val canvasSize = requireNotNull(state.canvasSize)

        val halfCanvasWidth = canvasSize.width / 2
        val halfCanvasHeight = canvasSize.height / 2

        // Example: a 1000x600 canvas gives halves 500 and 300, so the image's longer side becomes
        // 300.
        val halfMinCanvasDimen = min(halfCanvasWidth, halfCanvasHeight)

        val imageSize = fitSize(
            minDimen = halfMinCanvasDimen,
            width = originalImageWidth,
            height = originalImageHeight
        )

        val halfImageWidth = imageSize.width / 2
        val halfImageHeight = imageSize.height / 2

        // Continuing the example with a 400x200 image gives scale 0.75, size 300x150 and a rect
        // from left 350, top 225 to right 650, bottom 375.
        val layer = Layer(
            transform = Transform(
                Rect(
                    left = halfCanvasWidth - halfImageWidth,
                    top = halfCanvasHeight - halfImageHeight,
                    right = halfCanvasWidth + halfImageWidth,
                    bottom = halfCanvasHeight + halfImageHeight
                ),
                EulerRotationZ(degrees = 0.0)
            ),
            content = ContentTypeImage(
                0L,
                url = url,
                imageSource = imageSource
            )
        )
        val layers = state.layers + layer

        // The new layer replaces any earlier selection.
        return state.copy(
            selectedLayerId = layer.id,
            layers = layers
        )
    }

    // Scales the size so that its longest side equals minDimen, keeping the aspect ratio
    private fun fitSize(minDimen: Double, width: Int, height: Int): Size {
        val longestSide = maxOf(width, height)
        // Images shorter than minDimen are scaled up, and longer ones are scaled down.
        val scale = minDimen/longestSide

        val scaledWidth = width * scale
        val scaledHeight = height * scale

        return Size(scaledWidth, scaledHeight)
    }

}
