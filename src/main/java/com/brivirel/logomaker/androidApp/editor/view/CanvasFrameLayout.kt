/*
 * Hosts logo layers as child views of a canvas and places each one from its layer's transform
 * rect. addLayer and removeLayer keep OrderedLayers, the child views and each layer's context in
 * step, and attaching or detaching the view sets or clears every layer's context. This view
 * intercepts touches except when they land on the selected editable layer. onLayout sends each
 * child on by its LayerLayoutParams type: layers go to layoutLayerView, the focus view gets zero
 * size, and controls go to layoutCustomChild for subclasses.
 */
package com.brivirel.logomaker.androidApp.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.containsPoint
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcherConfig
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles
import io.github.aakira.napier.Napier

open class CanvasFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * EditorFrameLayout hands this view to resetFocus when a layer loses selection.
     */
    val focusView: View
    val orderedLayers = OrderedLayers()

    var canvasConstants: CanvasDispatcherConfig? = null

    var selectedViewLayer: ViewLayer? = null

    /**
     * Null when nothing is selected or the selection is not a text layer; the two text methods
     * below then throw IllegalArgumentException.
     */
    private val activeTextViewLayer: TextLayer?
        get() = selectedViewLayer as? TextLayer

    interface Listener {
        fun onRotationChanged(rotation: Float)
        fun onSelectionCleared()
        fun onLayerTransformChanged(layerId: String, transform: Transform)
        fun onLayerTextChanged(text: String)
        fun onTextLayerTransformChanged(layerId: String, transform: Transform, textHeight: Float)
        fun onLayerSelected(layer: ViewLayer?)
        fun onLayerRemoved(layerId: String)
        fun onLayerDuplicated(layerId: String)
        fun onEditingFinished()
    }

    @set:JvmName("setCanvasListener")
    var listener: Listener? = null

    enum class ChildViewType {
        SELECTION_VIEW, DROP_BUTTON, COPY_BUTTON, LAYER, FAKE_FOCUS
    }

    /**
     * The layer is registered before addView so that findLayer can resolve the view's layerId when
     * onLayout runs; because it is added last, the layer is the topmost for findLayerAt.
     */
    fun addLayer(layer: ViewLayer) {
        orderedLayers.addLayer(layer)
        layer.context = context
        layer.applyRotation()
        layer.applyHorizontalFlip()
        layer.applyVerticalFlip()
        layer.applyAlpha()
        addView(layer.view, LayerLayoutParams(layer.layer))
    }

    fun addLayers(layersToAdd: List<ViewLayer>) {
        layersToAdd.forEach {
            addLayer(it)
        }
    }

    fun applyShapeColor(newColor: ShapeColor) {
        selectedViewLayer?.updateShapeColor(newColor)
    }

    fun getTextTransform(fontName: String): Transform {
        return requireNotNull(activeTextViewLayer).changeFont(fontName)
    }

    fun applyTextStyles(textStyles: List<TextStyles>): Transform {
        return requireNotNull(activeTextViewLayer).changeTextStyles(textStyles)
    }

    /**
     * Unknown ids give an empty list.
     */
    fun getLayerColors(layerID: String): List<ShapeColor> =
        orderedLayers.firstOrNull { it.layer.id == layerID }?.shapeColors ?: emptyList()

    /**
     * Throws if the params carry no layerId or if no registered layer has it, so each LAYER and
     * control child must point at a layer that is still in orderedLayers.
     */
    fun findLayer(layoutParams: LayerLayoutParams): ViewLayer {
        val layerId = requireNotNull(layoutParams.layerId)
        return orderedLayers.first {
            it.layer.id == layerId
        }
    }

    /**
     * Checks the last-added layer first, so the topmost of several overlapping layers wins.
     */
    fun findLayerAt(x: Float, y: Float): ViewLayer? {
        return orderedLayers
            .reversedLayers()
            .firstOrNull { it.containsPoint(x, y) }
    }

    fun isLayerEditable(layer: ViewLayer): Boolean {
        return layer.isDraggable &&
                layer.isResizable
    }

    /**
     * Edges are truncated to int. Example: a text layer with rect top 100.7, bottom 150 and a
     * measured height of 80 is laid out from 100 to 180; other layers end at 150.
     */
    fun layoutLayerView(view: View, viewLayer: ViewLayer) {
        val rect = viewLayer.layer.transform.rect
        val top = rect.top.toInt()

        var adjustedBottom = rect.bottom.toInt()

        // text layers take the height they measured for themselves
        if (viewLayer.layer.content is ContentTypeText) {
            adjustedBottom = top + view.measuredHeight
        }
        view.layout(
            rect.left.toInt(), top, rect.right.toInt(),
            adjustedBottom
        )
    }

    /**
     * Receives SELECTION_VIEW, DROP_BUTTON and COPY_BUTTON children; the base version leaves them
     * unplaced.
     */
    open fun layoutCustomChild(
        viewType: ChildViewType,
        childView: View,
        layoutParams: LayerLayoutParams
    ) {
    }

    open fun onEditingEnabledChanged(enabled: Boolean) {

    }

    fun removeLayers(layersToRemove: List<Layer>) {
        layersToRemove.forEach { newLayer ->
            orderedLayers.firstOrNull { it.layer.id == newLayer.id }?.let { removeLayer(it) }
        }
    }

    /**
     * Mirrors addLayer: the context is cleared, then the entry and the view are removed.
     */
    fun removeLayer(layer: ViewLayer) {
        layer.context = null
        orderedLayers.removeLayer(layer)
        removeView(layer.view)
    }

    /**
     * Unknown ids are ignored, as in removeLayers.
     */
    fun updateLayers(layersToUpdate: List<Layer>) {
        layersToUpdate.forEach { updateLayer ->
            orderedLayers.firstOrNull { it.layer.id == updateLayer.id }?.updateLayer(updateLayer)
        }
    }

    init {
        // children are not clipped, so they can be drawn outside of the parent's bounds
        clipToOutline = true
        clipChildren = false
        // Added in the constructor, so it is child 0 and sits beneath the layer views.
        focusView = View(context)
        focusView.isFocusableInTouchMode = true
        focusView.isFocusable = true
        addView(
            focusView, LayerLayoutParams(
                0,
                0,
                ChildViewType.FAKE_FOCUS,
            )
        )
    }

    /**
     * Restores the contexts that onDetachedFromWindow cleared.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orderedLayers.forEach {
            it.context = context
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        orderedLayers.forEach {
            it.context = null
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the view is disabled, every touch is taken here and no child receives it.
        if (!isEnabled) return true
        // interceptTouchEvents are called before onTouchEvent.
        // Here we ask if some layer is being selected
        val interceptResult = findLayerAt(ev.x, ev.y)

        if (interceptResult == selectedViewLayer) {
            val selected = selectedViewLayer
            // the selected editable layer handles the touch itself
            if (selected != null && isLayerEditable(selected)) return false
        }

        // Example: with editable layer A selected, a touch on A goes to A's view, while a touch
        // anywhere else is intercepted for this view's onTouchEvent; the FrameLayout default
        // decides only when there are no layers.
        return !orderedLayers.isEmpty() || super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            // getting children
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // Children without these params are logged and left unplaced.
                val layoutParams = child.layoutParams as? LayerLayoutParams
                if (layoutParams == null) {
                    Napier.e("View without EditorFrameLayout.LayoutParams added ")
                    continue
                }
                when (layoutParams.type) {
                    ChildViewType.LAYER -> {
                        // Throws if the layerId no longer matches a layer, so a removed layer's
                        // view must leave the hierarchy too, as removeLayer does.
                        val drawableLayer = findLayer(layoutParams)
                        layoutLayerView(child, drawableLayer)
                        // apply rotation once the view is laid out
                        drawableLayer.updateRotationMatrix(
                            drawableLayer.layer.transform.rotation.degreesValue.toFloat()
                        )
                    }

                    ChildViewType.FAKE_FOCUS -> {
                        // hide fake view by making zero size
                        child.layout(0, 0, 0, 0)
                    }

                    else -> layoutCustomChild(layoutParams.type, child, layoutParams)
                }
            }
        }
    }

    /**
     * The focus view has no layerId; LAYER children always get one through the secondary
     * constructors.
     */
    class LayerLayoutParams(
        widthLayout: Int,
        heightLayout: Int,
        val type: ChildViewType,
        val layerId: String? = null
    ) : LayoutParams(widthLayout, heightLayout) {

        constructor(
            widthLayout: Int,
            heightLayout: Int,
            layerId: String,
        ) : this(widthLayout, heightLayout, ChildViewType.LAYER, layerId)

        /**
         * Text layers get WRAP_CONTENT height so that their view measures itself, and
         * layoutLayerView then uses that measured height.
         */
        constructor(layer: Layer) : this(
            layer.transform.rect.width.toInt(),
            if(layer.content is ContentTypeText) WRAP_CONTENT else layer.transform.rect.height.toInt(), layer.id
        )
    }
}
