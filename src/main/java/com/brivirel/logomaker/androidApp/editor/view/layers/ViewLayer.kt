/*
 * Binds a domain Layer to an Android View on the editor canvas, with subclasses building the view
 * in createView. Changes reach the view in two ways: direct gestures (translate, scale,
 * rotateView) change the view and transformMatrix, while updateLayer compares the old and new
 * Layer and applies only the properties that differ. The transform getter merges the view's
 * current bounds and rotation into the stored layer's other transform fields. Size limits and
 * rotation callbacks come from the parent CanvasFrameLayout, so they only take effect once the
 * view is attached to one.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.content.Context
import android.view.View
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcherConfig
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.EulerRotationZ
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.Transform

abstract class ViewLayer(
    var layer: Layer,
) {

    /**
     * The view is built by createView on first access, with no synchronization, so it should only
     * be touched from the UI thread; the isSelected setter and hashCode also trigger this
     * creation.
     */
    val view: View by lazy(LazyThreadSafetyMode.NONE) { createView() }

    /**
     * Only rotateView and translate update this matrix; scale and the layout changes made by
     * updateLayer do not.
     */
    val transformMatrix = LayerMatrix()

    var isSelected = false
        set(value) {
            field = value
            view.isSelected = value
        }

    open val isDraggable: Boolean = false

    open var isResizable: Boolean = false

    var context: Context? = null


    abstract fun createView(): View

    val transform: Transform
        get() {
            // Rect and rotation are read back from the view's layout bounds and rotation, so scales
            // and rotations show up here before layer is updated; a drag's translation does not.
            return layer.transform.copy(
                rect = Rect(view.left.toDouble(), view.top.toDouble(), view.right.toDouble(), view.bottom.toDouble()),
                rotation = EulerRotationZ(
                    degrees = view.rotation.toDouble()
                )
            )
        }

    open val currentRotation: Float
        get() = view.rotation

    /**
     * The matrix is rebuilt around the current bounds' center on every call. The listener is
     * notified only when the parent is a CanvasFrameLayout.
     */
    open fun rotateView(angle: Float) {
        view.rotation = angle
        updateRotationMatrix(angle)
        (view.parent as? CanvasFrameLayout)?.let {
            it.listener?.onRotationChanged(angle)
        }
    }

    // Rotates the matrix around the center of the view's layout bounds
    fun updateRotationMatrix(angle: Float) {
        // Float division keeps half pixels: left 10 and right 111 give a pivotX of 60.5.
        val pivotX = view.left + (view.right - view.left) / 2f
        val pivotY = view.top + (view.bottom - view.top) / 2f
        transformMatrix.rotate(angle, pivotX, pivotY)
    }

    fun translate(dx: Float, dy: Float) {
        // Moving view.x and view.y changes translationX and translationY, and updateLayer later
        // resets both to zero.
        view.x += dx
        view.y += dy
        transformMatrix.translate(dx, dy)
    }

    open fun scale(factor: Float) {
        val transform = layer.transform
        // The factor is clamped first, and then the stored layer and the layout params are rebuilt
        // from the scaled rect; unlike updateLayer, this does not call onLayoutChanged.
        val newTransform = transform.copy(rect = transform.rect.scale(adjustScaleToBounds(factor)))
        layer = layer.copy(transform = newTransform)
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)
    }

    fun updateAlpha(alpha: Float) {
        // Values outside 0..1 throw IllegalArgumentException, while applyAlpha writes
        // layer.opacity without this check.
        require(alpha in 0f..1f)
        view.alpha = alpha
    }

    /**
     * Does nothing by default, so layers without recolorable shapes ignore color updates.
     */
    open fun updateShapeColor(shapeColor: ShapeColor) {
    }

    open val shapeColors: List<ShapeColor>
        get() = emptyList()

    /**
     * Each property is compared between the old and new layer, and only the ones that differ are
     * applied to the view.
     */
    open fun updateLayer(newLayer: Layer) {
        val oldLayer = layer
        layer = newLayer
        val oldTransform = oldLayer.transform
        val newTransform = newLayer.transform
        // Drag offsets are cleared first, so the view's position comes only from layout params
        // built from the new rect, or from the existing ones if the rect is unchanged.
        view.translationX = 0f
        view.translationY = 0f
        if (oldTransform.rect != newTransform.rect) {
            applyLayoutParams()
            // A move that keeps the same size reapplies layout params but skips onLayoutChanged.
            if (oldTransform.rect.size != newTransform.rect.size) {
                onLayoutChanged()
            }
        }
        if (oldTransform.rotation != newTransform.rotation) {
            // Rotation goes through rotateView, so it also rebuilds transformMatrix and notifies
            // the canvas listener.
            applyRotation()
        }
        if (oldTransform.isFlippedHorizontally != newTransform.isFlippedHorizontally) {
            applyHorizontalFlip()
        }
        if (oldTransform.isFlippedVertically != newTransform.isFlippedVertically) {
            applyVerticalFlip()
        }
        if (oldLayer.opacity != newLayer.opacity) {
            applyAlpha()
        }
    }

    fun applyLayoutParams() {
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)
    }

    /**
     * This hook runs after layout params change with a different rect size. It is empty by
     * default.
     */
    open fun onLayoutChanged() {

    }

    fun applyHorizontalFlip() {
        // Mirroring uses the view's scale, while sizing uses layout params, so a resize never
        // clears a flip.
        view.scaleX = if (layer.transform.isFlippedHorizontally) -1f else 1f
    }

    fun applyAlpha() {
        view.alpha = layer.opacity
    }

    fun applyVerticalFlip() {
        view.scaleY = if (layer.transform.isFlippedVertically) -1f else 1f
    }

    fun applyRotation() {
        rotateView(layer.transform.rotation.degreesValue.toFloat())
    }

    /**
     * Returns null when the view has no CanvasFrameLayout parent.
     */
    fun findCanvasConstants(): CanvasDispatcherConfig? = (view.parent as? CanvasFrameLayout)?.canvasConstants

    override fun hashCode(): Int {
        var result = super.hashCode()
        // This reads view, which creates it if it does not exist yet.
        result = 31 * result + view.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ViewLayer

        if (view != other.view) return false

        return true
    }

    fun adjustScaleToBounds(
        scale: Float
    ): Float {
        // When the view is not attached to a CanvasFrameLayout, no limits apply and the requested
        // factor is returned unchanged.
        val constants = findCanvasConstants() ?: return scale
        val transform = layer.transform
        val scaledRect = transform.rect
            .scale(scale)
        val minLayerSize = constants.minLayerSize
        val maxLayerSize = constants.maxLayerSize
        // The returned factor is relative to the current, unscaled width and height.
        val width = transform.rect.width.toFloat()
        val height = transform.rect.height.toFloat()

        // Width is checked before height, and minimum before maximum, so only the first violated
        // bound sets the factor. Example: width 100, minLayerSize 20, scale 0.1 gives width 10, so 20 /
        // 100 = 0.2 is returned.
        return when {
            scaledRect.width < minLayerSize -> minLayerSize / width
            scaledRect.height < minLayerSize -> minLayerSize / height
            scaledRect.width > maxLayerSize -> maxLayerSize / width
            scaledRect.height > maxLayerSize -> maxLayerSize / height

            else -> scale
        }
    }

    companion object {
        /**
         * This constant is separate from the canvas config's minLayerSize, which
         * adjustScaleToBounds uses.
         */
        @JvmStatic
        val minLayerSize = 1
    }

}
