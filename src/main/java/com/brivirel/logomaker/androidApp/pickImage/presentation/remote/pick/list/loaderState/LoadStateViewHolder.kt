/*
 * Base holder for load-state footer rows, letting LoaderStateAdapter call bind with any LoadState
 * without knowing the concrete row type.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list.loaderState

import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(loadState: LoadState)
}
