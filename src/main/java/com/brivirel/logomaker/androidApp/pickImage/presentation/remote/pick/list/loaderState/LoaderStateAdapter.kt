/*
 * Paging footer adapter that shows one loader row while a page loads or has failed.
 * onCreateViewHolder builds a LoadStateItemViewHolder for Loading and Error, getStateViewType
 * splits those two states into view types, and onBindViewHolder passes the state on to the
 * holder's bind.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list.loaderState

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class LoaderStateAdapter : LoadStateAdapter<LoadStateViewHolder>() {


    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated before the state check, so Loading and Error get the same layout.
        val item = LoadStateItemViewHolder.create(inflater, parent, false)
        return when (loadState) {
            LoadState.Loading,
            is LoadState.Error -> item
            is LoadState.NotLoading -> error("Not supported")
        }
    }

    /**
     * Loading maps to 0 and Error to 1, so RecyclerView pools their holders apart; NotLoading
     * throws IllegalStateException through error().
     */
    override fun getStateViewType(loadState: LoadState): Int {
        return when (loadState) {
            is LoadState.NotLoading -> error("Not supported")
            LoadState.Loading -> 0
            is LoadState.Error -> 1
        }
    }
}
