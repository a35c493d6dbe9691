/*
 * Edits a text layer through a StyledTextView: the layer's ContentTypeText is pushed onto the view
 * property by property, and typed text goes back out through the parent CanvasFrameLayout's
 * listener. Each change* method applies one property to the view, remeasures the height at the
 * current width, then replaces layer and the view's layout params so that model, view and canvas
 * layout agree. scale changes the font size and the rect by one factor, clamped to the canvas font
 * range. FocusListener links focus to editing by toggling resizing, the keyboard and the view
 * scale, and by telling the canvas.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.layersViews.StyledTextView
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles

class TextLayer(layer: Layer) : ViewLayer(layer) {

    private var editable = true

    /**
     * Changes textView proper with new parameters.
     *
     * @param newLayer
     */
    override fun updateLayer(newLayer: Layer) {
        // Old content is read before super.updateLayer so the comparisons below see the previous
        // values. Only properties that differ are pushed to the view.
        val oldContent = layer.content as ContentTypeText
        val newContent = newLayer.content as ContentTypeText
        val textView = getTextView()

        super.updateLayer(newLayer)

        if (oldContent.text != newContent.text) textView.setTextFromCode(newContent.text)
        if (oldContent.fontSize != newContent.fontSize) textView.pxTextSize = newContent.fontSize
        if (oldContent.lineSpacing != newContent.lineSpacing) textView.applyLineSpacing(newContent.lineSpacing)
        if (oldContent.letterSpacing != newContent.letterSpacing) textView.applyLetterSpacing(newContent.letterSpacing)
        if (oldContent.color != newContent.color) textView.applyColor(newContent.color)
        if (oldContent.alignment != newContent.alignment) textView.applyAlignment(newContent.alignment)
        if (oldContent.fontName != newContent.fontName) textView.applyFont(newContent.fontName)
        if (oldContent.textStyles != newContent.textStyles) {
            // applyTextStyles also takes the text, and here it gets the new text even when only
            // the styles changed.
            textView.applyTextStyles(newContent.text, newContent.textStyles)
        }
        val oldEffect = oldContent.textEffect
        val newEffect = newContent.textEffect
        // The previous effect is passed along with the new one. At creation, NoEffect plays the
        // role of the previous effect.
        if (oldEffect != newEffect) textView.applyTextEffect(newEffect, oldEffect)
    }

    override fun createView(): View = createTextView(layer.content as ContentTypeText)

    override val isDraggable: Boolean get() = editable

    override fun updateShapeColor(shapeColor: ShapeColor) {
        // Only the view's colour changes here. The layer content keeps its stored colour.
        getTextView().applyColor(shapeColor.resolveColor())
    }

    override fun scale(scale: Float) {
        // to avoid text going out of canvas region we limit min and max text size
        // by the canvas constants, then change layer params with new calculated values
        val textView = getTextView()
        val currentTextSize = textView.pxTextSize
        // This is the view's line spacing multiplier, kept unchanged while the size changes.
        val currentScale = textView.lineSpacingMultiplier

        // A factor in range passes through unchanged. For example, 40px at 1.5 gives 60px when 60
        // does not exceed maxFontSize.
        val clampedScale = clampScale(scale, currentTextSize)

        val clampedTextSize = currentTextSize * clampedScale;

        // Apply the clamped text size
        textView.pxTextSize = clampedTextSize
        // Maintain the line spacing multiplier
        textView.setLineSpacing(clampedTextSize, currentScale)

        // The rect is scaled by the clamped factor, not the requested one, so the box and the font
        // change by the same amount.
        val newTransform = scaleTransform(clampedScale)
        val newContent = getTextContent().copy(fontSize = clampedTextSize)
        val newLayer = layer.copy(transform = newTransform, content = newContent)
        layer = newLayer
        // New layout params built from the new layer make the canvas place the view at the scaled
        // rect.
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(newLayer)
    }

    /**
     * Clicking the view requests focus, and FocusListener then turns on editing.
     */
    private fun createTextView(content: ContentTypeText): StyledTextView {
        return StyledTextView(requireNotNull(context)).apply {
            applyTextToView(this, content)
            onFocusChangeListener = FocusListener()
            setOnClickListener { it.requestFocus() }
            // Typed text goes to the canvas listener, which turns it into a ChangeTextAction.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // While the view's parent is not a CanvasFrameLayout, or the canvas has no
                // listener, the changed text is not passed on.
                override fun afterTextChanged(s: Editable?) {
                    (view.parent as? CanvasFrameLayout)?.listener?.onLayerTextChanged(s.toString())
                }
            })
        }
    }

    /**
     * Every property is applied at once for a new view. The effect is applied as a change from
     * NoEffect.
     */
    private fun applyTextToView(textView: StyledTextView, content: ContentTypeText) {
        textView.apply {
            setTextFromCode(content.text)
            pxTextSize = content.fontSize
            applyLetterSpacing(content.letterSpacing)
            applyLineSpacing(content.lineSpacing)
            applyColor(content.color)
            applyAlignment(content.alignment)
            applyFont(content.fontName)
            applyTextStyles(content.text, content.textStyles)
            applyTextEffect(content.textEffect, TextEffect.NoEffect)
        }
    }

    /**
     * Keeps left, top and right, and sets only the bottom from the measured height. The height is
     * measured at the exact rect width with no height limit. For example, top 100, width 300 and
     * measured height 80 give bottom 180.
     */
    @Suppress("UnnecessaryVariable")
    fun measureTransform(currentTransform: Transform): Transform {
        val rect = currentTransform.rect
        val width = rect.width.toInt()
        //Measures view with provided width
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A measured height of 0 or less puts the bottom at top plus minLayerSize.
        val suggestHeight = view.measuredHeight
        val newBottom = rect.top.plus(suggestHeight).clampBottom(rect.top)
        val newRect = Rect(rect.left, rect.top, rect.right, newBottom)
        return currentTransform.copy(rect = newRect)
    }

    /**
     * Only the rect changes, and the rest of the transform is copied as is.
     */
    private fun scaleTransform(scale: Float): Transform {
        val transform = layer.transform
        val rect = transform.rect
        val newRect = rect.scale(scale)
        return transform.copy(rect = newRect)
    }

    fun setScaledTextSize(scaledTextSizePixels: Float) {
        // Turns a target pixel size into a factor of the current size. For example, a target of 30
        // with a current size of 20 gives 1.5, which still goes through clampScale.
        val scaleFactor = scaledTextSizePixels / getTextSizePx()
        scale(scaleFactor)
    }

    /**
     * The view must be changed before measuredTransform is read, because the height comes from
     * measuring the view with its new styling. The new transform is returned.
     */
    fun changeTextStyles(textStylesToApply: List<TextStyles>): Transform {
        val content = getTextContent()
        getTextView().applyTextStyles(content.text, textStylesToApply)
        val newTransform = measuredTransform
        layer = layer.copy(transform = newTransform, content = content.copy(textStyles = textStylesToApply))
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)
        return newTransform
    }

    /**
     * Follows the same order as changeTextStyles: apply to the view, measure, then update layer
     * and layout params.
     */
    fun changeFont(newFontName: String): Transform {
        val textView = getTextView()
        textView.applyFont(newFontName)
        val newTransform = measuredTransform
        val oldContent = getTextContent()
        layer = layer.copy(transform = newTransform, content = oldContent.copy(fontName = newFontName))
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)

        return newTransform
    }

    fun changeTextEffect(textEffect: TextEffect): Transform {
        val content = getTextContent()
        val textView = getTextView()
        val oldEffect = content.textEffect
        textView.applyTextEffect(textEffect, oldEffect)
        val newTransform = measuredTransform
        layer =
            layer.copy(transform = newTransform, content = content.copy(textEffect = textEffect))
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)
        return newTransform
    }

    /**
     * Like changeLineSpacing, this updates the rect height but returns nothing.
     */
    fun changeLetterSpacing(newLetterSpacing: Float) {
        val content = getTextContent().copy(letterSpacing = newLetterSpacing)
        getTextView().applyLetterSpacing(newLetterSpacing)
        val newTransform = measuredTransform
        layer = layer.copy(transform = newTransform, content = content)
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)
    }

    fun changeLineSpacing(newLineSpacing: Float) {
        val oldContent = getTextContent()
        val newContent = oldContent.copy(lineSpacing = newLineSpacing)
        getTextView().applyLineSpacing(newLineSpacing)
        val newTransform = measuredTransform
        layer = layer.copy(transform = newTransform, content = newContent)
        view.layoutParams = CanvasFrameLayout.LayerLayoutParams(layer)
    }

    /**
     * Read from the view, not from the layer content.
     */
    fun getLineSpacing() = getTextView().lineSpacingMultiplier

    fun getLetterSpacing() = getTextView().getIllustratorLetterSpacing()

    fun getText() = getTextContent().text

    fun getTextSizePx(): Float = getTextView().pxTextSize

    /**
     * Returns the scale unchanged when the canvas constants are not found or the resulting size is
     * already in range. Otherwise the size is pinned to minFontSize or maxFontSize, for example 20px at
     * scale 0.1 with minFontSize 8 gives a scale of 0.4.
     */
    private fun clampScale(scale: Float, currentTextSize: Float): Float {
        var scaleVar = scale
        findCanvasConstants()?.apply {
            var clampedTextSize = currentTextSize * scaleVar

            // Clamp the text size to be within the min and max zoom
            clampedTextSize = when {
                // A size exactly equal to minFontSize or maxFontSize counts as in range. Because
                // apply is inline, the else branch returns from clampScale itself, not only from
                // the lambda.
                clampedTextSize < minFontSize -> {
                    minFontSize
                }
                clampedTextSize > maxFontSize -> {
                    maxFontSize
                }
                else -> return scale
            }

            // Calculate the clamped scale factor
            scaleVar = clampedTextSize / currentTextSize
        }
        return scaleVar
    }

    /**
     * Both helpers cast without checks and throw if the content or view has another type.
     */
    private fun getTextContent() = layer.content as ContentTypeText

    private fun getTextView() = view as StyledTextView

    /**
     * Computed again on every read from the current layer's transform, so it reflects the view as
     * it is at that moment.
     */
    private val measuredTransform: Transform
        get() {
            val transform = layer.transform
            return measureTransform(transform)
        }

    /**
     * Returns top plus minLayerSize only when the bottom is not below top. A positive height
     * smaller than minLayerSize is kept as is.
     */
    private fun Double.clampBottom(top: Double): Double {
        val absoluteMinBottom = top + ViewLayer.minLayerSize
        return if (top >= this) absoluteMinBottom else this
    }

    /**
     * Inner class so it can reach the layer's view, its isResizable flag and its canvas.
     */
    inner class FocusListener : View.OnFocusChangeListener {
        /**
         * The view's scale from before it gained focus, put back when focus is lost.
         */
        private var savedScaleY = 1F
        private var savedScaleX = 1F

        private fun getInputMethodManager(context: Context): InputMethodManager {
            return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }

        /**
         * Hide keyboard.
         *
         * @param flags
         * @receiver Accepts called view to provide it's context
         */
        private fun View.hideKeyboard(flags: Int = 0): Boolean {
            return getInputMethodManager(context).hideSoftInputFromWindow(windowToken, flags)
        }


        /**
         * Show keyboard by call to [View] that's focused
         *
         * @param flags
         * @receiver Accepts called view to provide it's context
         *
         * @return true if the request is going to be proceeded
         */
        private fun View.showKeyboard(flags: Int = 0): Boolean {
            return getInputMethodManager(context).showSoftInput(this, flags)
        }

        private fun saveScale(view: View) {
            savedScaleX = view.scaleX
            savedScaleY = view.scaleY
        }

        private fun restoreScale(view: View, restoringScaleX: Float, restoringScaleY: Float) {
            view.scaleX = restoringScaleX
            view.scaleY = restoringScaleY
        }

        /**
         * isResizable follows focus. When focus is gained, the keyboard is shown, the scale is
         * saved, the view is set to the focused scale and the canvas listener gets
         * onEditingFinished. When focus is lost, the keyboard is hidden, the saved scale is
         * restored and onSelectionCleared is sent.
         */
        override fun onFocusChange(v: View, focus: Boolean) {
            isResizable = focus
            // This unchecked cast requires the layer's view to sit directly in a CanvasFrameLayout
            // whenever focus changes.
            val canvasFrameLayout = this@TextLayer.view.parent as CanvasFrameLayout
            val listener = canvasFrameLayout.listener
            if (focus) {
                //Manages keyboard
                v.showKeyboard()

                // Saving must come before setting the focused scale, or the saved value would
                // already be 1.
                saveScale(v)
                restoreScale(v, focusedScaleX, focusedScaleY)

                listener?.onEditingFinished()
            } else {
                //Manages keyboard
                v.hideKeyboard()

                restoreScale(v, savedScaleX, savedScaleY)
                listener?.onSelectionCleared()
            }
            // The canvas is told about the focus change in both cases, after the listener calls.
            canvasFrameLayout.onEditingEnabledChanged(focus)
        }

        /**
         * While focused, the view is shown at scale 1 on both axes.
         */
        val focusedScaleX = 1F
        val focusedScaleY = 1F

    }
}
