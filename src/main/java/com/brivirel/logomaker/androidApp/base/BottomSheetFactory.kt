/*
 * Returns the view's BottomSheetBehavior already hidden; callers change its state to reveal the
 * sheet.
 */
package com.brivirel.logomaker.androidApp.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun <V: View> hiddenBehavior(bottomSheetView: V): BottomSheetBehavior<V> {
    return BottomSheetBehavior.from(bottomSheetView).apply {
        state = BottomSheetBehavior.STATE_HIDDEN
    }
}
