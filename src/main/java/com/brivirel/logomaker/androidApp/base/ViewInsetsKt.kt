/*
 * Makes views grow by the system-bar or keyboard insets through their margins, padding or height.
 * Each public entry point first captures the view's current values. It then registers an insets
 * listener that recomputes from those captured values through one of the setter objects. The
 * listener returns the insets unconsumed, so they keep reaching other views. With requestApply
 * set, an insets pass is requested right away if the view is attached, or once on its first
 * attach.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies the bottom inset to the view height
 */
fun View.setHeightFromBottomInset(requestApply: Boolean = false) {
    // The height set in the layout is captured once, so every inset pass adds to this original
    // value instead of stacking on the previous result.
    val initialHeight = layoutParams.height
    // This listener replaces any listener set earlier on the view, so calling two of these helpers
    // on one view keeps only the last one.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyHeightInset(initialHeight, view, insets)
    }
    if (requestApply) {
        requestInsetsWhenAttached()
    }
}

private fun applyHeightInset(
    initialHeight: Int,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // A match_parent or wrap_content height already follows its parent or content.
    if (initialHeight < 0) return insets
    // For example, a 56 px height with a 48 px bottom bar inset becomes 104 px, and stays 104 px
    // on later passes.
    view.layoutParams.also { layoutParams ->
        layoutParams.height = initialHeight + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout.
        view.layoutParams = layoutParams
    }
    return insets
}

/**
 * This has an effect only when the view's params are MarginLayoutParams.
 */
fun View.applyBottomMarginInsets(requestApply: Boolean = false) {
    doOnApplyWindowInsetsForMargins(
        requestApply = requestApply,
        updateMarginsBlock = MarginBottomSetter
    )
}

fun View.applyTopMarginInsets(requestApply: Boolean = false) {
    doOnApplyWindowInsetsForMargins(
        requestApply = requestApply,
        updateMarginsBlock = MarginTopSetter
    )
}

fun View.applyBottomPaddingInsets(requestApply: Boolean = false) {
    applyPaddingInsets(
        requestApply = requestApply,
        paddingBlock = PaddingBottomSetter
    )
}

/**
 * The bottom padding follows the IME inset instead of the system bars.
 */
fun View.applyBottomPaddingImeInsets(requestApply: Boolean = false) {
    applyPaddingInsets(
        requestApply = requestApply,
        paddingBlock = PaddingBottomImeSetter
    )
}

fun View.doOnApplyWindowInsetsForMargins(
    requestApply: Boolean = false,
    updateMarginsBlock: (ViewGroup.MarginLayoutParams, WindowInsetsCompat, Rect) -> Unit
) {
    // The margins are captured before the type check; if the params are not MarginLayoutParams, no
    // listener is installed and no pass is requested.
    val initialMargins = copyMargins()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            applyMarginsBlock(updateMarginsBlock, initialMargins, view, insets)
        }
        if (requestApply) {
            requestInsetsWhenAttached()
        }
    }
}

private fun applyMarginsBlock(
    updateMarginsBlock: (ViewGroup.MarginLayoutParams, WindowInsetsCompat, Rect) -> Unit,
    initialMargins: Rect,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // This cast relies on the params having been MarginLayoutParams when the listener was
    // registered.
    val margins = view.layoutParams as ViewGroup.MarginLayoutParams
    updateMarginsBlock(margins, insets, initialMargins)
    // Assigning the params back triggers a re-layout, so the new margin takes effect.
    view.layoutParams = margins
    return insets
}

fun View.applyPaddingInsets(
    requestApply: Boolean = false,
    paddingBlock: (View, WindowInsetsCompat, Rect) -> Unit
) {
    // The padding is captured once at registration, so repeated passes add the inset to the same
    // base.
    val initialPaddings = copyPadding()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyPaddingBlock(
            block = paddingBlock,
            initialPadding = initialPaddings,
            view = view,
            insets = insets
        )
    }
    if (requestApply) {
        requestInsetsWhenAttached()
    }
}

/**
 * Runs the setter only for its side effect and hands back the same insets, leaving them
 * unconsumed.
 */
private fun applyPaddingBlock(
    block: (View, WindowInsetsCompat, Rect) -> Unit,
    initialPadding: Rect,
    view: View,
    insets: WindowInsetsCompat
) = insets.also { block(view, insets, initialPadding) }

fun View.applyTopPaddingInsets(requestApply: Boolean = false) {
    applyPaddingInsets(
        requestApply = requestApply,
        paddingBlock = PaddingTopSetter
    )
}

/**
 * Views without margin params get an empty Rect; the caller installs no listener for them anyway.
 */
private fun View.copyMargins() =
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        Rect(
            it.leftMargin,
            it.topMargin,
            it.rightMargin,
            it.bottomMargin
        )
    } ?: Rect(0, 0, 0, 0)

private fun View.copyPadding() = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Insets are dispatched only to attached views, so a detached view defers its request to its first
 * attach.
 */
private fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the request is made only once and later
                // re-attaches do not request again.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * Sets the LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION system UI flags
 */
fun View.applyStableLayoutFlags() {
    // Plain assignment replaces every system UI flag already set on this view with just these two.
    systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
}
