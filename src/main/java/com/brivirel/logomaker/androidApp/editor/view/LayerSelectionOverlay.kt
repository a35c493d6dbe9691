/*
 * Draws and drives the selection overlay of the editor canvas. The overlay has a selection frame
 * inflated from a layout, with corner, side and rotate handles, plus delete and duplicate buttons,
 * and all of these are added as children of the EditorFrameLayout. Touch handlers pass in screen
 * coordinates. Those are mapped through the inverse of the selected layer's transformMatrix before
 * handles are hit-tested or a resize rect, scale factor or rotation angle is computed. The
 * selected layer always comes from editorFrameLayout.selectedViewLayer. The resize, scale and
 * rotation methods call requireNotNull on it, so they throw when nothing is selected. Hit tests
 * share the scratch tempRect and tempMatrix, which each call overwrites.
 */
package com.brivirel.logomaker.androidApp.editor.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.DrawableRes
import com.brivirel.logomaker.androidApp.editor.EditorColorIds
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.toAnalyticsType
import io.github.aakira.napier.Napier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.PI
import kotlin.math.atan2
import com.brivirel.logomaker.shared.domain.entity.Rect as LayerRect

/**
 * Implements KoinComponent so the AnalyticsLogger can be obtained with inject instead of being
 * passed to the constructor.
 */
class LayerSelectionOverlay(val context: Context, parent: EditorFrameLayout) : KoinComponent {

    /**
     * Tells computeScaleFor which corner is dragged, so it can orient both shifts to be positive
     * when the touch moves outward past that corner.
     */
    enum class ScaleCorner {
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom,
    }

    /**
     * Names the edge being dragged; resizeTransformFor may hand back the opposite side once the
     * touch crosses the facing edge.
     */
    enum class ResizeSide {
        Left,
        Right,
        Top,
        Bottom,
    }

    /**
     * Host view that receives every overlay child, supplies the current selection and owns the
     * listener that delete and duplicate report to.
     */
    val editorFrameLayout = parent

    private val analyticsProvider by inject<AnalyticsLogger>()

    /**
     * Fill colour of the oval backgrounds drawn by createIcon.
     */
    private val selectionColor by lazy {
        context.resources.getColor(EditorColorIds.selection, context.theme)
    }

    /**
     * False while a text layer is being typed in or a tool panel covers the canvas: the delete and
     * duplicate buttons then take no clicks.
     */
    var isInteractive = true

    /**
     * Only performClickAt reads isInteractive; the buttons' own click listeners do not check it.
     */
    fun setToolsEnabled(enabled: Boolean) {
        isInteractive = enabled
    }

    /**
     * Used both as the width and height of each button and, halved, to centre the buttons on their
     * anchor points.
     */
    private val handleSize by lazy {
        context.resources.getDimensionPixelOffset(DimenRes.handleSize)
    }

    private val margin by lazy {
        context.resources.getDimensionPixelOffset(DimenRes.margin)
    }

    /**
     * Integer division, so an odd size rounds down, e.g. 45 gives 22.
     */
    private val halfHandleSize by lazy { handleSize / 2 }

    /**
     * Although lazy, this is created during construction because layerControls, further down,
     * reads it.
     */
    private val deleteButton by lazy {
        createIcon(DrawableRes.delete).also { imageView ->
            imageView.setOnClickListener { v ->
                onDeleteClicked(v)
            }
        }
    }

    private val duplicateButton by lazy {
        createIcon(DrawableRes.duplicate).also { imageView ->
            imageView.setOnClickListener { v ->
                onDuplicateClicked(v)
            }
        }
    }

    /**
     * Inflated with attachToRoot false, so it only joins the frame later through attachView with
     * LayerLayoutParams.
     */
    private val selectionView by lazy {
        LayoutInflater
            .from(context)
            .inflate(LayoutRes.selectionView, editorFrameLayout, false) as ConstraintLayout
    }

    /**
     * These initialisers run in declaration order at construction, which forces selectionView to
     * inflate immediately.
     */
    private val rotateHandle = selectionView.findViewById<ImageView>(EditorViewIds.rotateHandle)
    private val selectionBorder = selectionView.findViewById<View>(EditorViewIds.selectionBorder)
    private val topLeftHandle = selectionView.findViewById<ImageView>(EditorViewIds.topLeftHandle)
    private val topRightHandle = selectionView.findViewById<ImageView>(EditorViewIds.topRightHandle)
    private val bottomLeftHandle = selectionView.findViewById<ImageView>(EditorViewIds.bottomLeftHandle)
    private val bottomRightHandle = selectionView.findViewById<ImageView>(EditorViewIds.bottomRightHandle)

    /**
     * Pairs each corner view with its enum, so the hit-test loop can return the corner directly.
     */
    private val cornerHandles = listOf(
        topLeftHandle to ScaleCorner.LeftTop,
        topRightHandle to ScaleCorner.RightTop,
        bottomLeftHandle to ScaleCorner.LeftBottom,
        bottomRightHandle to ScaleCorner.RightBottom,
    )

    /**
     * Everything that is attached, removed, brought to front or has its translation reset
     * together; layerButtons below leaves out the frame so only the two buttons are click-tested.
     */
    private val layerControls = listOf(
        deleteButton to CanvasFrameLayout.ChildViewType.DROP_BUTTON,
        duplicateButton to CanvasFrameLayout.ChildViewType.COPY_BUTTON,
        selectionView to CanvasFrameLayout.ChildViewType.SELECTION_VIEW,
    )

    private val layerButtons = listOf(
        deleteButton to CanvasFrameLayout.ChildViewType.DROP_BUTTON,
        duplicateButton to CanvasFrameLayout.ChildViewType.COPY_BUTTON,
    )

    // Side resize handles (only visible for text layers)
    private val leftSideHandle = findHandle(EditorViewIds.leftSideHandle)
    private val rightSideHandle = findHandle(EditorViewIds.rightSideHandle)
    private val topSideHandle = findHandle(EditorViewIds.topSideHandle)
    private val bottomSideHandle = findHandle(EditorViewIds.bottomSideHandle)

    // Handles visible for all text layers (TextLayer and TextLayerView)
    private val horizontalSideHandles = listOf(
        leftSideHandle to ResizeSide.Left,
        rightSideHandle to ResizeSide.Right,
    )

    // Handles visible only for TextLayerView (vertical resize)
    private val verticalSideHandles = listOf(
        topSideHandle to ResizeSide.Top,
        bottomSideHandle to ResizeSide.Bottom,
    )

    /**
     * Horizontal handles come first, so where a horizontal and a vertical handle overlap, the
     * horizontal side is returned.
     */
    private val sideHandles = horizontalSideHandles + verticalSideHandles

    /**
     * Returns null when nothing is selected or the frame is hidden. Each hit rect is relative to
     * selectionView and is offset by the frame's x and y so it can be compared with the mapped
     * touch. Handles that updateSideHandles set to GONE are skipped.
     */
    fun findSideHandleAt(x: Float, y: Float): LayerSelectionOverlay.ResizeSide? {
        val selected = editorFrameLayout.selectedViewLayer ?: return null
        if (selectionView.visibility != View.VISIBLE) return null
        val (mappedX, mappedY) = mapTouchToLayer(selected, x, y)
        for ((handle, side) in sideHandles) {
            if (handle.visibility == View.VISIBLE) {
                handle.getHitRect(tempRect)
                tempRect.offset(selectionView.x.toInt(), selectionView.y.toInt())
                if (tempRect.containsPoint(mappedX, mappedY)) return side
            }
        }
        return null
    }

    /**
     * Checks only the rotate handle's own visibility, not the frame's, then uses the same offset
     * hit rect as the other handle tests.
     */
    fun isRotateHandleHit(x: Float, y: Float): Boolean {
        val selected = editorFrameLayout.selectedViewLayer ?: return false
        if (rotateHandle.visibility != View.VISIBLE) return false
        val (mappedX, mappedY) = mapTouchToLayer(selected, x, y)
        rotateHandle.getHitRect(tempRect)
        tempRect.offset(selectionView.x.toInt(), selectionView.y.toInt())
        return tempRect.containsPoint(mappedX, mappedY)
    }

    /**
     * Corners are tried in list order and the first hit rect that contains the mapped point wins.
     */
    fun findCornerHandleAt(x: Float, y: Float): ScaleCorner? {
        val selected = editorFrameLayout.selectedViewLayer ?: return null
        if (selectionView.visibility == View.VISIBLE) {
            val (mappedX, mappedY) = mapTouchToLayer(selected, x, y)
            for ((handle, corner) in cornerHandles) {
                if (handle.visibility == View.VISIBLE) {
                    handle.getHitRect(tempRect)
                    tempRect.offset(selectionView.x.toInt(), selectionView.y.toInt())
                    if (tempRect.containsPoint(mappedX, mappedY)) return corner
                }
            }
        }
        return null
    }

    /**
     * Centres childView on the point from getTopAnchorPoint after mapping it through the layer's
     * matrix.
     */
    fun layoutChildAbove(anchoredViewLayer: ViewLayer, childView: View) {
        layoutAt(getTopAnchorPoint(anchoredViewLayer.view), anchoredViewLayer, childView)
    }

    /**
     * Same as layoutChildAbove, but uses getBottomAnchorPoint.
     */
    fun layoutChildBelow(anchoredViewLayer: ViewLayer, childView: View) {
        layoutAt(getBottomAnchorPoint(anchoredViewLayer.view), anchoredViewLayer, childView)
    }

    /**
     * Copies the model rotation to the child only when the anchored view already shows that same
     * rotation. The child is measured at exactly the anchored view's measured size and placed at
     * the model rect's truncated left and top, e.g. 12.7 becomes 12.
     */
    fun layoutChildTransformed(anchoredViewLayer: ViewLayer, childView: View) {
        val anchoredLayer = anchoredViewLayer.layer
        val anchoredTransform = anchoredLayer.transform
        val anchorTransformRotation = anchoredTransform.rotation.degreesValue.toFloat()
        val anchoredView = anchoredViewLayer.view
        if (anchorTransformRotation == anchoredView.rotation) {
            childView.rotation = anchorTransformRotation
        }
        val anchoredRect: LayerRect = anchoredTransform.rect
        //Set size of computed transformation to control view
        val viewWidth = anchoredView.measuredWidth
        val viewHeight = anchoredView.measuredHeight
        childView.measure(
            View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)
        )
        //Put control view at computed transformation
        val left = anchoredRect.left.toInt()
        val top = anchoredRect.top.toInt()
        val right = left + viewWidth
        val bottom = top + viewHeight
        childView.layout(left, top, right, bottom)
    }

    /**
     * Uses measuredWidth and measuredHeight, so controlView must already be measured. Integer
     * halving places a 45-pixel-wide view at the mapped x minus 22.
     */
    private fun layoutAt(
        point: Pair<Float, Float>,
        anchoredViewLayer: ViewLayer,
        controlView: View
    ) {
        val matrix = anchoredViewLayer.transformMatrix
        val anchorPosition = floatArrayOf(point.first, point.second)
        matrix.mapPoints(anchorPosition)
        val viewWidth = controlView.measuredWidth
        val left = anchorPosition[0].toInt() - viewWidth / 2
        val viewHeight = controlView.measuredHeight
        val top = anchorPosition[1].toInt() - viewHeight / 2
        val right = left + viewWidth
        val bottom = top + viewHeight
        //Put control view at computed transformation
        controlView.layout(left, top, right, bottom)
    }

    /**
     * Maps screen-space touch coordinates into layer-local space.
     */
    private fun mapTouchToLayer(viewLayer: ViewLayer, x: Float, y: Float): Pair<Float, Float> {
        // Logs the raw screen point before mapping.
        Napier.d("init point $x $y")
        // The inverse goes into the shared tempMatrix, so its contents hold only until the next
        // mapping call.
        viewLayer.transformMatrix.invert(tempMatrix)
        val floatArray = floatArrayOf(x, y)
        tempMatrix.mapPoints(floatArray)
        return Pair(floatArray[0], floatArray[1])
    }

    /**
     * Looks for a button and performs a click on it.
     * @return True if a button was clicked.
     */
    fun performClickAt(x: Float, y: Float): Boolean = isInteractive && layerButtons
        .filter { it.first.parent != null && it.first.visibility == View.VISIBLE }
        .find { (view) ->
            view.getHitRect(tempRect)
            // The touch is compared unmapped here, since getHitRect returns the button's bounds in
            // the frame's coordinates. The expression is true whenever a button is hit, whatever
            // performClick returns, and the delete button is tried before the duplicate button.
            tempRect.containsPoint(x, y)
        }
        ?.first
        ?.performClick() != null

    /**
     * Reset all layer controls position.
     */
    fun resetChildTranslations() = layerControls.forEach { (view, _) ->
        with(view) {
            // Clears only the translation; the positions set by layout, x and y stay as they are.
            translationX = 0f
            translationY = 0f
        }
    }

    /**
     * INVISIBLE keeps the views' layout space. Showing sets every side handle to VISIBLE whatever
     * the layer type, until updateSideHandles sets them again.
     */
    fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        // Set visibility to all layer controls
        layerButtons.forEach { (view, _) ->
            view.visibility = visibility
        }
        cornerHandles.forEach { (view, _) ->
            view.visibility = visibility
        }
        sideHandles.forEach { (view, _) ->
            view.visibility = visibility
        }
        rotateHandle.visibility = visibility
        selectionBorder.visibility = visibility
    }

    /**
     * Wraps the name and properties in an AnalyticsEvent for the injected logger.
     */
    private fun trackEvent(name: String, props: Map<String, String>) =
        analyticsProvider.logEvent(AnalyticsEvent(name, props))

    private fun trackDelete(viewLayer: ViewLayer) =
        trackEvent("Object Delete", mapOf("Type" to getContentTypeName(viewLayer)))

    private fun trackDuplicate(viewLayer: ViewLayer) =
        trackEvent("Object Duplicate", mapOf("Type" to getContentTypeName(viewLayer)))

    /**
     * Does nothing when nothing is selected. The analytics event is still logged when the listener
     * is null, because only the listener call is skipped.
     */
    private fun onDeleteClicked(view: View) =
        editorFrameLayout.selectedViewLayer?.let { selected ->
            editorFrameLayout.listener?.onLayerRemoved(selected.layer.id)
            trackDelete(selected)
        }

    /**
     * Mirrors onDeleteClicked, reporting the layer id through onLayerDuplicated.
     */
    private fun onDuplicateClicked(view: View) =
        editorFrameLayout.selectedViewLayer?.let { selected ->
            editorFrameLayout.listener?.onLayerDuplicated(selected.layer.id)
            trackDuplicate(selected)
        }

    /**
     * Maps the anchor through the layer's matrix, then subtracts halfHandleSize so the handleSize
     * button is centred on it. For example, an anchor at 172 with a half size of 20 sets x to 152.
     */
    fun updateDuplicateButtonPosition(viewLayer: ViewLayer) {
        val (x, y) = getTopAnchorPoint(viewLayer.view)
        val anchorPosition = floatArrayOf(x, y)
        val matrix = viewLayer.transformMatrix
        matrix.mapPoints(anchorPosition)

        duplicateButton.x = anchorPosition[0] - halfHandleSize
        duplicateButton.y = anchorPosition[1] - halfHandleSize
    }

    /**
     * Same centring as updateDuplicateButtonPosition, using the bottom anchor.
     */
    fun updateDeleteButtonPosition(viewLayer: ViewLayer) {
        val (x, y) = getBottomAnchorPoint(viewLayer.view)
        val anchorPosition = floatArrayOf(x, y)
        val matrix = viewLayer.transformMatrix
        matrix.mapPoints(anchorPosition)

        deleteButton.x = anchorPosition[0] - halfHandleSize
        deleteButton.y = anchorPosition[1] - halfHandleSize
    }

    /**
     * Show/hide side resize handles based on the selected layer type.
     * - TextLayer and TextLayerView: show horizontal (left/right) handles
     * - TextLayerView: also show vertical (top/bottom) handles
     */
    fun updateSideHandles(viewLayer: ViewLayer) {
        // TextLayer gets the left and right handles, TextLayerView gets all four, and any other
        // layer gets none.
        val hasHorizontalHandles = viewLayer is TextLayer || viewLayer is TextLayerView
        val hasVerticalHandles = viewLayer is TextLayerView

        setHandleListVisible(hasHorizontalHandles, horizontalSideHandles)
        setHandleListVisible(hasVerticalHandles, verticalSideHandles)
    }

    private fun setHandleListVisible(
        visible: Boolean,
        handles: List<Pair<ImageView, ResizeSide>>
    ) {
        // Hidden handles become GONE rather than INVISIBLE, and the hit tests skip them because
        // they accept only VISIBLE views.
        val vis = if (visible) View.VISIBLE else View.GONE
        handles.forEach { (handle, _) -> handle.visibility = vis }
    }

    /**
     * Copies the layer view's position and current rotation onto the frame so it overlays the
     * layer.
     */
    fun updateSelectionTransform(viewLayer: ViewLayer) {
        with(selectionView) {
            x = viewLayer.view.x
            y = viewLayer.view.y
            rotation = viewLayer.currentRotation
        }
    }

    /**
     * Repositions both buttons and the frame from the current selection; it is a no-op when
     * nothing is selected.
     */
    fun refreshSelection() {
        editorFrameLayout.selectedViewLayer?.let { selected ->
            updateDeleteButtonPosition(selected)
            updateDuplicateButtonPosition(selected)
            updateSelectionTransform(selected)
        }
    }

    /**
     * The first call adds the view, and later calls only swap its params, because adding a view
     * that already has a parent throws IllegalStateException.
     */
    fun attachView(
        view: View,
        params: CanvasFrameLayout.LayerLayoutParams
    ) {
        when (view.parent) {
            null -> editorFrameLayout.addView(view, params)
            else -> view.layoutParams = params
        }
    }

    /**
     * Buttons get square handleSize params, while the frame gets params sized to the layer rect.
     * Each view is brought to front in list order, so the selection frame ends up on top of the
     * buttons. Passing null removes all controls and requests a layout.
     */
    fun showLayerControls(viewLayer: ViewLayer?) {
        if (viewLayer != null) {
            val layer = viewLayer.layer
            layerControls.forEach { (view, type) ->
                val params = when (type) {
                    CanvasFrameLayout.ChildViewType.DROP_BUTTON,
                    CanvasFrameLayout.ChildViewType.COPY_BUTTON -> layer.let { createButtonParams(it, type) }
                    else -> layer.let { createSelectionParams(it) }
                }
                attachView(view, params)
                view.bringToFront()
            }
            updateSideHandles(viewLayer)
        } else {
            layerControls.forEach { (view, _) ->
                editorFrameLayout.removeView(view)
            }
            editorFrameLayout.requestLayout()
        }
    }

    fun bringControlsToFront() {
        layerControls.forEach { (view, _) ->
            view.bringToFront()
        }
    }

    /**
     * Both anchor points lie below the view. With left 100, right 300, margin 8 and a half size of
     * 20, x is 200 - 8 - 20 = 172 and y is bottom + 28.
     */
    fun getTopAnchorPoint(view: View): Pair<Float, Float> {
        val x = view.left + (view.right - view.left) / 2 - margin - halfHandleSize
        val y = view.bottom + margin + halfHandleSize
        return Pair(x.toFloat(), y.toFloat())
    }

    /**
     * Mirrors getTopAnchorPoint to the right of the midline: with the same numbers x is 200 + 28 =
     * 228, so the two anchors sit 56 pixels apart.
     */
    fun getBottomAnchorPoint(view: View): Pair<Float, Float> {
        val x = view.left + (view.right - view.left) / 2 + margin + halfHandleSize
        val y = view.bottom + margin + halfHandleSize
        return Pair(x.toFloat(), y.toFloat())
    }

    /**
     * Moves the dragged edge to the mapped touch. If the touch passes the opposite edge, that edge
     * moves instead and the opposite side is returned. With left 10 and right 110, dragging Left
     * to 130 gives right 130 and Right, so callers should continue with the returned side.
     */
    fun resizeTransformFor(
        resizeSide: LayerSelectionOverlay.ResizeSide,
        x: Float,
        y: Float
    ): Pair<Transform, LayerSelectionOverlay.ResizeSide> {
        val selected = requireNotNull(editorFrameLayout.selectedViewLayer)
        val rect = selected.layer.transform.rect
        val (mappedX, mappedY) = mapTouchToLayer(selected, x, y)
        Napier.d("mappedX $mappedX mappedY $mappedY")
        val (newRect, flippedSide) = when (resizeSide) {
            LayerSelectionOverlay.ResizeSide.Left -> {
                if (rect.right - mappedX < 0.0) {
                    rect.copy(right = mappedX.toDouble()) to LayerSelectionOverlay.ResizeSide.Right
                } else {
                    rect.copy(left = mappedX.toDouble()) to LayerSelectionOverlay.ResizeSide.Left
                }
            }

            LayerSelectionOverlay.ResizeSide.Right -> {
                if (mappedX - rect.left < 0.0) {
                    rect.copy(left = mappedX.toDouble()) to LayerSelectionOverlay.ResizeSide.Left
                } else {
                    rect.copy(right = mappedX.toDouble()) to LayerSelectionOverlay.ResizeSide.Right
                }
            }

            LayerSelectionOverlay.ResizeSide.Top -> {
                if (rect.bottom - mappedY < 0.0) {
                    rect.copy(bottom = mappedY.toDouble()) to LayerSelectionOverlay.ResizeSide.Bottom
                } else {
                    rect.copy(top = mappedY.toDouble()) to LayerSelectionOverlay.ResizeSide.Top
                }
            }

            LayerSelectionOverlay.ResizeSide.Bottom -> {
                if (mappedY - rect.top < 0.0) {
                    rect.copy(top = mappedY.toDouble()) to LayerSelectionOverlay.ResizeSide.Top
                } else {
                    rect.copy(bottom = mappedY.toDouble()) to LayerSelectionOverlay.ResizeSide.Bottom
                }
            }
        }
        return selected.layer.transform.copy(rect = newRect) to flippedSide
    }

    fun getRotationAngle(x: Float, y: Float): Float {
        // Measures from the centre of the model rect in layer-local space. A touch to the right
        // gives 90 and one below gives 180; results range from -90 to 270 degrees.
        val selected = requireNotNull(editorFrameLayout.selectedViewLayer)
        val (touchX, touchY) = mapTouchToLayer(selected, x, y)
        val anchorPoint = selected.layer.transform.rect.center()
        val shiftX = touchX - anchorPoint.x
        val shiftY = anchorPoint.y - touchY
        // Converts the touch vector into a clockwise angle measured from straight up: shiftY is
        // flipped because screen y grows downward, and atan2 is offset from PI / 2. A touch
        // directly above the center gives shiftX 0, shiftY > 0, so atan2 is PI / 2 and the base
        // angle is 0. The result is in degrees, the unit of View.rotation.
        val angle = Math.toDegrees(PI / 2 - atan2(shiftY, shiftX))
        Napier.d("touchX $shiftX touchY $shiftY angle $angle")
        return angle.toFloat()
    }

    /**
     * Uses the smaller shift, and on a tie uses the height. With width 100, height 50, shiftX 10
     * and shiftY 20, the result is (100 + 10) / 100 = 1.1. A zero width or height gives an
     * infinite or NaN value from the Double division rather than throwing.
     */
    private fun computeScale(shiftX: Double, shiftY: Double, rect: LayerRect): Float {
        Napier.d("shiftX $shiftX shiftY $shiftY")
        val scale = if (shiftX < shiftY) {
            val width = rect.width
            (width + shiftX) / width
        } else {
            val height = rect.height
            (height + shiftY) / height
        }
        Napier.d("scale $scale")
        return scale.toFloat()
    }

    /**
     * Each shift is positive when the touch lies outward of the dragged corner. For LeftTop with
     * rect.left 10 and mapped x 0, shiftX is 10; a touch inside the rect gives negative shifts and
     * a scale below 1.
     */
    fun computeScaleFor(scaleCorner: ScaleCorner, x: Float, y: Float): Float {
        val selected = requireNotNull(editorFrameLayout.selectedViewLayer)
        val rect = selected.layer.transform.rect
        val (mappedX, mappedY) = mapTouchToLayer(selected, x, y)
        Napier.d("mappedX $mappedX mappedY $mappedY")
        val (shiftX, shiftY) = when (scaleCorner) {
            ScaleCorner.LeftTop -> {
                (rect.left - mappedX) to (rect.top - mappedY)
            }

            ScaleCorner.RightTop -> {
                (mappedX - rect.right) to (rect.top - mappedY)
            }

            ScaleCorner.RightBottom -> {
                (mappedX - rect.right) to (mappedY - rect.bottom)
            }

            ScaleCorner.LeftBottom -> {
                (rect.left - mappedX) to (mappedY - rect.bottom)
            }
        }
        return computeScale(shiftX, shiftY, rect)
    }

    /**
     * Checks whether a point lies inside this rect, edges included.
     * @return True if point is inside, False if point is outside.
     */
    private fun Rect.containsPoint(x: Float, y: Float): Boolean {
        // Unlike android.graphics.Rect.contains, the right and bottom edges count as inside.
        return x <= right && left <= x && y <= bottom && top <= y
    }

    /**
     * Text and shapes get fixed names, images are named by their source, and any other content is
     * logged as Artwork.
     */
    private fun getContentTypeName(viewLayer: ViewLayer) =
        when (val contentType = viewLayer.layer.content) {
            is ContentTypeText -> "Text"
            is ContentTypeShape -> "Shape"
            is ContentTypeImage -> contentType.imageSource.toAnalyticsType().analyticsName
            else -> "Artwork"
        }

    /**
     * Looks up a handle inside the inflated selection frame.
     */
    private fun findHandle(idRes: Int): ImageView = selectionView.findViewById(idRes)

    /**
     * Truncates the rect size to whole pixels, e.g. a width of 120.9 gives 120.
     */
    private fun createSelectionParams(layer: Layer): CanvasFrameLayout.LayerLayoutParams = layer.let {
        val rect = it.transform.rect
        CanvasFrameLayout.LayerLayoutParams(
            rect.width.toInt(),
            rect.height.toInt(),
            CanvasFrameLayout.ChildViewType.SELECTION_VIEW,
            it.id
        )
    }

    /**
     * Builds a round button: an oval background in the selection colour, with the icon drawn
     * centred and unscaled.
     */
    private fun createIcon(iconRes: Int): ImageView {
        val imageView = ImageView(context)
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.OVAL
        backgroundDrawable.setColor(selectionColor)
        imageView.background = backgroundDrawable

        imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                imageView.resources,
                iconRes,
                imageView.context.theme
            )
        )

        imageView.scaleType = ImageView.ScaleType.CENTER
        return imageView
    }

    /**
     * Square params of handleSize, tagged with the layer id and the child type.
     */
    private fun createButtonParams(
        layer: Layer,
        type: CanvasFrameLayout.ChildViewType
    ) = CanvasFrameLayout.LayerLayoutParams(
        handleSize,
        handleSize,
        type,
        layer.id
    )

    /**
     * Scratch objects for the hit tests and mapping, created on first use and overwritten by each
     * call.
     */
    private val tempRect by lazy { Rect() }
    private val tempMatrix by lazy { Matrix() }
}
