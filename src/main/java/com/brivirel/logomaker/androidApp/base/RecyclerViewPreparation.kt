package com.brivirel.logomaker.androidApp.base

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Sets a list up for items that change in place (a selection mark moving between cells): changes
 * are drawn without the cross-fade, so the cells do not blink.
 */
fun RecyclerView.prepareRecyclerView() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
