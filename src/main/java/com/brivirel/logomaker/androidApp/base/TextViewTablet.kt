/*
 * Scales a TextView's text up by a fixed factor on wide screens.
 */
package com.brivirel.logomaker.androidApp.base

import android.util.TypedValue
import android.widget.TextView

private const val TABLET_MIN_WIDTH_DP = 600
private const val TABLET_TEXT_SCALE = 1.3f

/**
 * Enlarges the text on tablets (smallest width of 600dp or more); phones keep the layout's size.
 */
fun TextView.tuneTextForTablet() {
    if (resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) {
        // textSize is in pixels, so 20px becomes 26px; each call scales again, so a second call
        // gives 33.8px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * TABLET_TEXT_SCALE)
    }
}
