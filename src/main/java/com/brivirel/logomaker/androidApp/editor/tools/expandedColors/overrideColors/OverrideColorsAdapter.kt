/*
 * Builds the adapter for override colors from four view types: specific color rows, a custom color
 * entry wired to its own click listener, and two static items with no listener.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors

import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemDiffItem
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.specificColor.OverrideSpecificColorDelegate
import com.brivirel.logomaker.shared.domain.entity.Color

class OverrideColorsAdapter(
    onCustomColorClickListener: View.OnClickListener,
    onSpecificColorClickListener: (Int, Color) -> Unit
) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(
        OverrideSpecificColorDelegate(onSpecificColorClickListener),
        StaticItemDiffItem(LayoutRes.customColorItem, onCustomColorClickListener),
        StaticItemDiffItem(LayoutRes.overrideStaticItem),
        StaticItemDiffItem(LayoutRes.overrideSecondaryStaticItem)
    )
)
