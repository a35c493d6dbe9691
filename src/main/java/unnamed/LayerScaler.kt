/*
 * Scales a canvas state so it fits an available size without changing its aspect ratio. fitState
 * gets the fitted canvas size and one scale factor from fitSize, then passes that factor to
 * scaleLayers. scaleLayers scales every layer's position and size. For text layers it also scales
 * the font size and the effect dimensions through scaleContentType.
 */
package unnamed

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Point
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect

class LayerScaler {

  // Fits originalSize into availableSize keeping its aspect ratio; returns the fitted size and the scale applied.
  fun fitSize(availableSize: Size, originalSize: Size): Pair<Size, Double> {
    val coefficient = originalSize.width / originalSize.height
    // Starts by filling the full available width. For example, original 100x400 into 200x200 gives
    // coefficient 0.25 and a first size of 200x800.
    var fittedSize = Size(availableSize.width, availableSize.width / coefficient)
    if (fittedSize.height > availableSize.height) {
      // Shrinks both sides by the same factor so the height fits. For 200x800 the factor is
      // 200/800 = 0.25, giving 50x200.
      val heightRatio = availableSize.height / fittedSize.height
      fittedSize = fittedSize.copy(width = fittedSize.width * heightRatio, height = fittedSize.height * heightRatio)
    }
    // The scale is fitted width over original width: 50/100 = 0.5 in the example.
    return fittedSize to fittedSize.width / originalSize.width
  }

  fun fitState(availableCanvasSize: Size, state: CanvasState): CanvasState {
    // Throws IllegalArgumentException when the state has no canvas size.
    val (fittedSize, fittingRatio) = fitSize(availableCanvasSize, requireNotNull(state.canvasSize))
    // currentScale is set to the new fitting ratio, not multiplied into the old one.
    return state.copy(
      canvasSize = fittedSize,
      currentScale = fittingRatio.toFloat(),
      layers = state.layers.scaleLayers(fittingRatio, fittingRatio)
    )
  }

  fun TextEffect.scaleContentType(ratio: Double): TextEffect =
    when (this) {
      TextEffect.NoEffect -> TextEffect.NoEffect
      is TextEffect.Outline -> copy(width = (width * ratio).toFloat())
      is TextEffect.Shadow -> copy(
        xOffset = (xOffset * ratio).toFloat(),
        yOffset = (yOffset * ratio).toFloat(),
        radius = (radius * ratio).toFloat()
      )

      is TextEffect.Glow -> copy(
        xOffset = (xOffset * ratio).toFloat(),
        yOffset = (yOffset * ratio).toFloat(),
        radius = (radius * ratio).toFloat()
      )

      is TextEffect.Stroke -> copy(width = (width * ratio).toFloat())
    }

  /**
   * Positions scale from the canvas origin, so a top-left of (10, 20) at ratio 0.5 becomes (5,
   * 10).
   */
  fun List<Layer>.scaleLayers(positionRatio: Double, sizeRatio: Double): List<Layer> =
    map { layer ->
      val layerRect = layer.transform.rect
      // Only text content changes here. Any other content type is passed through unchanged.
      val fontSize = layer.content
        .let { contentType ->
          when (contentType) {
            is ContentTypeText -> contentType.copy(
              fontSize = (contentType.fontSize * sizeRatio).toFloat(),
              textEffect = contentType.textEffect.scaleContentType(sizeRatio)
            )

            else -> contentType
          }
        }
      // copy keeps every transform field except rect.
      layer.copy(
        content = fontSize,
        transform = layer.transform.copy(
          rect = Rect(
            origin = Point(x = layerRect.topLeft.x * positionRatio, y = layerRect.topLeft.y * positionRatio),
            size = Size(layerRect.size.width * sizeRatio, layerRect.size.height * sizeRatio)
          )
        )
      )
    }
}
