/*
 * Wraps the inflated loader layout in a view holder for the paging footer; the companion create
 * inflates the binding and hands its root view to LoadStateViewHolder.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list.loaderState

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import com.brivirel.logomaker.androidApp.pickImage.databinding.PickImageLoaderBinding

class LoadStateItemViewHolder(binding: PickImageLoaderBinding) : LoadStateViewHolder(binding.root) {

    override fun bind(loadState: LoadState) {

    }

    companion object {
        /**
         * Keep attachToRoot false when called from onCreateViewHolder: parent only supplies layout
         * params, and RecyclerView attaches the view itself.
         */
        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToRoot: Boolean = false
        ): LoadStateItemViewHolder {
            return LoadStateItemViewHolder(
                PickImageLoaderBinding.inflate(
                    layoutInflater,
                    parent,
                    attachToRoot
                )
            )
        }
    }
}
