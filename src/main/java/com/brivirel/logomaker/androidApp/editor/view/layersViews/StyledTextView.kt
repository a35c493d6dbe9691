/*
 * Editable text layer that applies a logo layer's font, color, alignment, spacing, text styles and
 * one text effect at a time. applyTextEffect calls resetEffects whenever the kind of effect
 * changes, so leftover paint style, shadow or stroke drawer does not carry over. A stroke is drawn
 * by a StrokeTextDrawer as a second pass in onDraw, while an outline switches the view's own paint
 * to stroke style. Text watchers are routed through an internal ContentTextWatcher, so
 * setTextFromCode can hide a programmatic edit from the external watcher.
 */
package com.brivirel.logomaker.androidApp.editor.view.layersViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import com.brivirel.logomaker.androidApp.editor.FontManager
import com.brivirel.logomaker.shared.data.DisplayUtils.dpToPx
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment as LayerTextAlignment
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles
import io.github.aakira.napier.Napier
import java.util.Locale

class StyledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Forwards each callback to the single external watcher. While forwardTextChanges is false
     * nothing is forwarded, and afterTextChanged sets it back to true, so the suppression ends
     * with that change.
     */
    inner class ContentTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (forwardTextChanges) {
                textWatcher?.beforeTextChanged(s, start, count, after)
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (forwardTextChanges)
                textWatcher?.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            if (forwardTextChanges)
                textWatcher?.afterTextChanged(s)
            else
                forwardTextChanges = true
        }
    }

    /**
     * Only the internal ContentTextWatcher is registered on the view; the one external watcher is
     * kept and fed by it.
     */
    override fun addTextChangedListener(watcher: TextWatcher?) {
        // A second call replaces the earlier external watcher instead of adding another one.
        textWatcher = watcher
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        // Uses an identity check, so only the watcher currently held can be removed.
        if (textWatcher === watcher) textWatcher = null
    }

    /**
     * The stroke pass in onDraw calls setTextColor, which requests an invalidate; the drawing flag
     * blocks those requests so drawing does not schedule another draw.
     */
    override fun invalidate() {
        if (!drawing)
            super.invalidate()
    }

    companion object;

    /**
     * Every alignment keeps the text centered vertically and sets only the horizontal side.
     */
    enum class TextAlignmentGravity(val viewGravity: Int) {
        LEFT(Gravity.CENTER_VERTICAL or Gravity.START),
        RIGHT(Gravity.CENTER_VERTICAL or Gravity.END),
        CENTER(Gravity.CENTER)
    }

    /**
     * This locale is used to uppercase text for CAPITALIZED.
     */
    private val locale: Locale = if (Build.VERSION.SDK_INT >= 24)
        resources.configuration.locales[0]
    else
        resources.configuration.locale

    private var strokeDrawer: StrokeTextDrawer? = null
    private var textWatcher: TextWatcher? = null
    /**
     * Holds the requested fill color even while an outline replaces the visible color.
     * resetEffects restores it and StrokeTextDrawer uses it after its stroke pass; it stays
     * transparent until applyColor runs.
     */
    private var textColor = android.graphics.Color.TRANSPARENT
    private var forwardTextChanges = true
    private var drawing = false
    /**
     * False while an outline is active, so applyColor only records the color and does not
     * overwrite the outline color.
     */
    private var colorTracking = true

    var pxTextSize: Float
        get() = textSize
        set(size) {
            // The unit is set to px explicitly so that the value matches the px-based textSize
            // getter when read back.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }

    init {
        // Registered through super to bypass the overridden addTextChangedListener, which only
        // stores the external watcher.
        super.addTextChangedListener(ContentTextWatcher())
        background = null
        isFocusable = true
        isFocusableInTouchMode = true
        val originalInputType = inputType
        inputType = originalInputType or InputType.TYPE_TEXT_VARIATION_FILTER
    }

    fun applyShadowEffect(glow: TextEffect.Glow) {
        val shadowColor = glow.color.toArgb(glow.opacity.toInt())
        // The radius is kept at 0.01 px or more, because a radius of 0 removes the shadow layer
        // entirely.
        setShadowLayer(dpToPx(glow.radius).coerceAtLeast(0.01f), dpToPx(glow.xOffset), dpToPx(glow.yOffset), shadowColor)
    }

    fun applyLetterSpacing(illustratorLetterSpacing: Float) {
        // An input of 100 becomes 0.1 em; getIllustratorLetterSpacing multiplies by 1000 to get
        // the value back.
        val nativeLetterSpacing = illustratorLetterSpacing / 1000f
        Napier.d("applyLetterSpacing illustratorLetterSpacing $illustratorLetterSpacing nativeLetterSpacing $nativeLetterSpacing")
        letterSpacing = nativeLetterSpacing
    }

    fun applyLineSpacing(lineSpacing: Float) {
        // setLineSpacing(add, mult) makes each line natural height times lineSpacing plus textSize
        // in px.
        setLineSpacing(textSize, lineSpacing)
    }

    fun applyOutlineEffect(outline: TextEffect.Outline) {
        setTextColor(0)

        // Changes the view's own paint, so the glyphs are drawn hollow in the outline color until
        // resetEffects restores FILL.
        paint.let {
            it.style = Paint.Style.STROKE
            it.strokeWidth = dpToPx(outline.width)
        }

        setTextColor(outline.color.toArgb())
        colorTracking = false
        invalidate()
    }

    fun applyDropShadowEffect(shadow: TextEffect.Shadow) {
        val shadowColor = shadow.color.toArgb(shadow.opacity.toInt())
        setShadowLayer(dpToPx(shadow.radius).coerceAtLeast(0.01f), dpToPx(shadow.xOffset), dpToPx(shadow.yOffset), shadowColor)
    }

    fun applyTextStrokeEffect(strokeEffect: TextEffect.Stroke) {
        val strokeWidth = dpToPx(strokeEffect.width)
        val strokeColor = strokeEffect.color.toArgb()
        // A released drawer has a recycled bitmap and cannot be reused, so a new one is built;
        // otherwise only its width and color change.
        if (strokeDrawer == null || strokeDrawer?.isReleased() == true) {
            setUpStrokeDrawer(strokeWidth, strokeColor)
        } else {
            updateStrokeDrawer(strokeDrawer!!, strokeWidth, strokeColor)
        }
        invalidate()
    }

    fun applyAlignment(textAlignment: LayerTextAlignment) {
        val gravity = when (textAlignment) {
            LayerTextAlignment.LEFT -> {
                TextAlignmentGravity.LEFT
            }
            LayerTextAlignment.CENTER -> {
                TextAlignmentGravity.CENTER
            }
            LayerTextAlignment.RIGHT -> {
                TextAlignmentGravity.RIGHT
            }
        }
        this.gravity = gravity.viewGravity
    }

    fun applyColor(color: Color) {
        val androidColor = color.toArgb()
        if (colorTracking) {
            this.setTextColor(androidColor)
        }
        this.textColor = androidColor
    }

    /**
     * Effects are reset only when the kind of effect changes. For example, changing a stroke's
     * width keeps the existing drawer, but going from Stroke to Shadow first releases the drawer
     * and restores fill paint.
     */
    fun applyTextEffect(newTextEffect: TextEffect, currentTextEffect: TextEffect) {
        Napier.d("applyTextEffect newTextEffect ${newTextEffect::class.java.simpleName} oldTextEffect ${currentTextEffect::class.java.simpleName}")
        when (newTextEffect) {
            TextEffect.NoEffect -> {
                if (currentTextEffect !is TextEffect.NoEffect) {
                    resetEffects()
                    invalidate()
                }
            }
            is TextEffect.Stroke -> {
                if (currentTextEffect !is TextEffect.Stroke) {
                    resetEffects()
                }
                applyTextStrokeEffect(newTextEffect)
            }
            is TextEffect.Shadow -> {
                if (currentTextEffect !is TextEffect.Shadow) {
                    resetEffects()
                }
                applyDropShadowEffect(newTextEffect)
            }
            is TextEffect.Glow -> {
                if (currentTextEffect !is TextEffect.Glow) {
                    resetEffects()
                }
                applyShadowEffect(newTextEffect)
            }
            is TextEffect.Outline -> {

                if (currentTextEffect !is TextEffect.Outline) {
                    resetEffects()
                }
                applyOutlineEffect(newTextEffect)
            }
        }
    }

    fun applyFont(fontName: String) {
        this.typeface = FontManager.getTypefaceByName(resources, fontName)
    }

    /**
     * Normal text is drawn first. If a stroke drawer exists, super.onDraw runs again into the
     * drawer's bitmap with stroke paint, and that bitmap is drawn over the first pass.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokeDrawer?.let {
            drawing = true
            it.draw(textColor, canvas) {
                super.onDraw(it)
            }
            drawing = false
        }
    }

    /**
     * Loops over every TextStyles value so that styles missing from the list are actively turned
     * off; any other style values are ignored.
     */
    fun applyTextStyles(contentText: String, textStylesToApply: List<TextStyles>) {
        for (textStyle in TextStyles.values()) {
            val enabled = textStylesToApply.contains(textStyle)
            var textContentToApply = contentText
            when (textStyle) {
                TextStyles.CAPITALIZED -> {
                    if (enabled) {
                        filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                        textContentToApply = textContentToApply.uppercase(locale)
                    } else {
                        filters = arrayOf()
                    }
                    // Runs whether CAPITALIZED is enabled or not, so disabling it restores the
                    // original contentText. This call goes through the normal watcher path.
                    setText(textContentToApply)
                }
                TextStyles.UNDERLINED -> {
                    // Sets or clears only the underline bit and leaves the other paint flags
                    // untouched.
                    paintFlags =
                        if (enabled) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
                TextStyles.STRIKETHROUGH -> {
                    paintFlags =
                        if (enabled) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                else -> {}
            }
        }
    }

    /**
     * Inverse of applyLetterSpacing: 0.05 em gives 50.
     */
    fun getIllustratorLetterSpacing(): Float {
        val nativeLetterSpacing = letterSpacing
        val illustratorLetterSpacing = nativeLetterSpacing * 1000f
        Napier.d("provideLetterSpacing illustratorLetterSpacing $illustratorLetterSpacing nativeLetterSpacing $nativeLetterSpacing")
        return illustratorLetterSpacing
    }

    /**
     * Re-enables color tracking, restores fill paint, releases the stroke drawer and removes the
     * shadow by setting its radius to 0, then reapplies the remembered fill color.
     */
    fun resetEffects() {
        colorTracking = true
        paint.style = Paint.Style.FILL
        strokeDrawer?.release()
        strokeDrawer = null
        setShadowLayer(0f, 0f, 0f, android.graphics.Color.LTGRAY)
        setTextColor(textColor)
        Napier.d("resetEffects")
    }

    fun setUpStrokeDrawer(
        strokeWidth: Float,
        strokeColor: Int
    ) {
        // The new drawer registers itself for layout changes on this view and sizes its bitmap
        // from the current layout.
        strokeDrawer = StrokeTextDrawer(
            this,
            strokeWidth,
            strokeColor
        )
        Napier.d("setUpNewStrokeDrawer")
    }

    /**
     * Suppresses the external watcher for this one setText; ContentTextWatcher turns forwarding
     * back on in afterTextChanged. The cursor moves to the end of the new text.
     */
    fun setTextFromCode(text: CharSequence?) {
        forwardTextChanges = false
        setText(text)
        text?.let { setSelection(it.length) }
    }

    /**
     * Only updates the drawer's fields; the caller is expected to invalidate so the new stroke is
     * drawn.
     */
    fun updateStrokeDrawer(strokeDrawer: StrokeTextDrawer, strokeWidth: Float, strokeColor: Int) {
        strokeDrawer.apply {
            setStrokeWidth(strokeWidth)
            setStrokeColor(strokeColor)
        }
        Napier.d("updateStrokeDrawer")
    }
}
