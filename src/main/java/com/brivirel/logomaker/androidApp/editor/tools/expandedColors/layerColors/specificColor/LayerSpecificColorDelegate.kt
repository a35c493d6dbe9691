/*
 * Supplies the view type for layer color rows and creates their holders, passing the click
 * callback through so each inflated row reports its ShapeColor when tapped.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.specificColor

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.shared.domain.entity.ShapeColor

class LayerSpecificColorDelegate(private val onClickListener: (ShapeColor) -> Unit) :
    LayoutViewTypeDelegate(Companion.VIEW_TYPE) {

  companion object {
    /**
     * The layout resource id doubles as the view type, so it stays distinct from other
     * layout-based types.
     */
    val VIEW_TYPE: Int = LayoutRes.layerColorItem
  }

  override fun createViewHolder(
    context: Context,
    viewGroup: ViewGroup?
  ): BaseDiffViewHolder<out DiffItem, Any> {
    return LayerSpecificColorViewHolder(inflateView(context, viewGroup), onClickListener) as BaseDiffViewHolder<out DiffItem, Any>
  }
}
