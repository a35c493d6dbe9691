// Stand-in for com.github.zawadz88.materialpopupmenu (not served): a small builder DSL and a popup
// that shows the given items in a real PopupWindow and calls each item's callback on a tap.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var style: Int = 0
    var dropdownGravity: Int = Gravity.NO_GRAVITY
    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections += SectionHolder().apply(init)
    }

    fun build() = MaterialPopupMenu(style, dropdownGravity, sections.map { it.items.toList() })

    class SectionHolder {
        internal val items = mutableListOf<CustomItemHolder>()

        fun customItem(init: CustomItemHolder.() -> Unit) {
            items += CustomItemHolder().apply(init)
        }
    }

    class CustomItemHolder {
        var layoutResId: Int = 0
        var viewBoundCallback: (View) -> Unit = {}
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val dropdownGravity: Int,
    private val sections: List<List<MaterialPopupMenuBuilder.CustomItemHolder>>
) {
    /** The window while the popup shows; null before show and after dismiss. */
    var popupWindow: PopupWindow? = null
        private set

    fun show(context: Context, anchor: View) {
        val themed = if (style != 0) ContextThemeWrapper(context, style) else context
        val inflater = LayoutInflater.from(themed)
        val content = LinearLayout(themed).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val window = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.elevation = 8f
        sections.forEachIndexed { index, items ->
            if (index > 0) {
                content.addView(View(themed).apply { setBackgroundColor(Color.LTGRAY) },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            }
            items.forEach { item ->
                val view = inflater.inflate(item.layoutResId, content, false)
                item.viewBoundCallback(view)
                view.setOnClickListener {
                    // Every tap closes the popup here, because these item holders have no
                    // dismissOnSelect; in the library, an item with dismissOnSelect = false leaves
                    // the popup open.
                    window.dismiss()
                    item.callback()
                }
                content.addView(view)
            }
        }
        window.setOnDismissListener { popupWindow = null }
        popupWindow = window
        window.showAsDropDown(anchor, 0, 0, dropdownGravity)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
