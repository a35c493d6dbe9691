/*
 * Turns the canvas into an editor: each touch event is fed to tap, layer, rotation and scale
 * handlers, and a LayerSelectionOverlay places the selection frame and the drop and copy buttons
 * around the selected layer. The rotation and scale handlers share one GestureNotifierMutex. That
 * mutex is built with a callback that reports the selected layer's new transform to the listener.
 * setSelectedLayer moves the selection flags, focus and controls from one layer to the next.
 */
package com.brivirel.logomaker.androidApp.editor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout.ChildViewType
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout.LayerLayoutParams
import com.brivirel.logomaker.androidApp.editor.view.gestures.GestureListener
import com.brivirel.logomaker.androidApp.editor.view.gestures.GestureNotifierMutex
import com.brivirel.logomaker.androidApp.editor.view.gestures.LayerGestureHandler
import com.brivirel.logomaker.androidApp.editor.view.gestures.RotationGestureHandler
import com.brivirel.logomaker.androidApp.editor.view.gestures.ScaleGestureHandler
import com.brivirel.logomaker.androidApp.editor.view.gestures.TapGestureHandler
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.resetFocus
import com.brivirel.logomaker.shared.domain.entity.Transform

class EditorFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CanvasFrameLayout(context, attrs, defStyleAttr), LayerRequester {

    private val gestureDetector: GestureNotifierMutex
    private val gestureHandlers: List<GestureListener>

    override fun requestLayers(block: (ViewLayer?) -> Unit) {
        block.invoke(selectedViewLayer)
    }

    init {
        // The callback is a bound reference, so it reads the selection and the listener as they
        // are at call time.
        gestureDetector = GestureNotifierMutex(::notifyAboutNewRectAndAngleOfSelectedLayer)

        // Initializers run in textual order, so toolsLocator is still unset while these handlers
        // are constructed.
        gestureHandlers = listOf(
            TapGestureHandler(this),
            LayerGestureHandler(this),
            RotationGestureHandler(this, gestureDetector),
            ScaleGestureHandler(this, gestureDetector)
        )
    }

    val toolsLocator = LayerSelectionOverlay(context, this)

    override fun layoutCustomChild(
        viewType: ChildViewType,
        childView: View,
        layoutParams: LayerLayoutParams
    ) {
        super.layoutCustomChild(viewType, childView, layoutParams)
        // Each control child must carry its layer's id, or findLayer throws. The drop button goes
        // below the layer, the copy button goes above it, and the selection view takes on the
        // layer's transform.
        when (viewType) {
            ChildViewType.DROP_BUTTON -> {
                val drawableLayer = findLayer(layoutParams)
                toolsLocator.layoutChildBelow(drawableLayer, childView)
            }

            ChildViewType.COPY_BUTTON -> {
                val drawableLayer = findLayer(layoutParams)
                toolsLocator.layoutChildAbove(drawableLayer, childView)
            }

            ChildViewType.SELECTION_VIEW -> {
                val drawableLayer = findLayer(layoutParams)
                toolsLocator.layoutChildTransformed(drawableLayer, childView)
            }

            else -> {}
        }
    }

    override fun onEditingEnabledChanged(enabled: Boolean) {
        super.onEditingEnabledChanged(enabled)
        // Enabling editing makes the overlay non-interactive, and disabling editing makes it
        // interactive.
        toolsLocator.isInteractive = !enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(!isEnabled) return false
        var consumeEvent = false
        // The loop uses forEach rather than any, so every handler sees every event even after
        // another handler has consumed it.
        gestureHandlers.forEach {
            if (it.onTouchEvent(event)) {
                consumeEvent = true
            }
        }
        return if (!consumeEvent) {
            super.onTouchEvent(event)
        } else true
    }

    fun notifyAboutNewRectAndAngleOfSelectedLayer() {
        // Returns silently when there is no listener or no selection; text layers also report
        // getTextSizePx as the text height.
        val listener = listener ?: return
        val selectedLayer = selectedViewLayer ?: return
        val layerId = selectedLayer.layer.id
        val transform = selectedLayer.transform
        if (selectedLayer is TextLayer) {
            listener.onTextLayerTransformChanged(
                layerId, transform,
                selectedLayer.getTextSizePx()
            )
        } else {
            listener.onLayerTransformChanged(layerId, transform)
        }
    }

    fun setSelectedLayer(layer: ViewLayer?) {
        // Selecting the current layer again only raises its controls, and selecting null twice
        // does nothing. Otherwise the old layer loses its flag, foreground and focus, and
        // showLayerControls receives the new layer, which may be null.
        if (selectedViewLayer != layer) {
            val prevLayer = selectedViewLayer
            selectedViewLayer = layer
            prevLayer?.isSelected = false
            layer?.isSelected = true
            prevLayer?.let {
                it.view.foreground = null
                it.resetFocus(focusView)
            }
            toolsLocator.showLayerControls(layer)
        } else if (layer != null) {
            toolsLocator.bringControlsToFront()
        }
    }
}
