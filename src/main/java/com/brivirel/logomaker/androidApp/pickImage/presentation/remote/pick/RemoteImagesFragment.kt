/*
 * Shows a paged grid of remote images of one type, taken from the navigation data, and filters it
 * with a search field. Query changes go to the view model, and its paging flow is collected into
 * the adapter while the view is started. The adapter's load state switches between the loading,
 * list, error and nothing-found views. The view model's loadingState LiveData also sets the error
 * layout, and the retry button re-runs a failed load. Tapping an image navigates to the add
 * destination with the image and its type.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.navigation.getNavigationData
import com.brivirel.logomaker.androidApp.base.navigation.navigateFromFragment
import com.brivirel.logomaker.androidApp.base.search.SearchLayout
import com.brivirel.logomaker.androidApp.pickImage.PickImageColors
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds
import com.brivirel.logomaker.androidApp.pickImage.PickImageLayouts
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PickImageType
import com.brivirel.logomaker.androidApp.pickImage.databinding.FragmentPickRemoteImageBinding
import com.brivirel.logomaker.androidApp.pickImage.presentation.list.spannedManager.PickImagesLayoutManager
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add.AddRemoteImagesParams
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list.RemoteImagesAdapter
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list.SpacingItemDecoration
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list.loaderState.LoaderStateAdapter as LoadStateAdapter
import com.bumptech.glide.Glide
import androidx.paging.LoadState
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RemoteImagesFragment :
    Fragment(PickImageLayouts.pickRemoteImage) {

    /**
     * If the navigation data is null, the type falls back to Photo.
     */
    private val artworkType: PickImageType by lazy {
        getNavigationData() as PickImageType? ?: PickImageType.Photo
    }
    /**
     * The view model is built with artworkType as its parameter, so the first access also resolves
     * the lazy type.
     */
    private val viewModel: RemoteImagesViewModel by viewModel {
        parametersOf(
            artworkType
        )
    }
    private val binding by viewBinding(FragmentPickRemoteImageBinding::bind)
    /**
     * Lazy because the binding can only be read once the view exists.
     */
    private val searchView by lazy { SearchLayout(binding.searchLayout.root) }

    private val adapter: RemoteImagesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RemoteImagesAdapter(
            requireContext(),
            Glide.with(this)
        ) { image ->
            Napier.d("remote image $image is clicked")
            navigateFromFragment(
                PickImageIds.addImageDestination,
                PickImageIds.popUpToDestination,
                AddRemoteImagesParams(
                    imageType = artworkType,
                    remoteImage = image,
                )
            )
        }.apply {
            addLoadStateListener { loadState ->
                with(binding) {
                    // This is true when the adapter holds at least one item. For example, if
                    // refresh is NotLoading and itemCount is 0, the list is hidden and the
                    // nothing-found text is shown.
                    val isListEmpty = itemCount > 0
                    loadingAnimationView.isVisible = loadState.refresh is LoadState.Loading
                    imagesRecyclerView.isVisible = loadState.refresh !is LoadState.Loading && isListEmpty
                    // An append error shows the same layout as a refresh error, so a failed
                    // next-page load also shows the retry button.
                    errorRequestLayoutLayout.root.isVisible =
                        loadState.refresh is LoadState.Error || loadState.append is LoadState.Error
                    nothingFoundTextView.isVisible =
                        loadState.refresh is LoadState.NotLoading && !isListEmpty
                }
            }
        }
    }
    /**
     * One instance per fragment, used both by the RecyclerView and by the search listener to
     * scroll back to the top.
     */
    private val layoutManager = PickImagesLayoutManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler(binding)
        setupSearch()
        observeViewModel()
        setupRetry()
    }

    private fun setupRecycler(grid: FragmentPickRemoteImageBinding) {
        with(grid.imagesRecyclerView) {
            // The header and footer show the load state around the items, while submitData and
            // retry still go to the inner paging adapter.
            adapter = this@RemoteImagesFragment.adapter
                .withLoadStateHeaderAndFooter(LoadStateAdapter(), LoadStateAdapter())
            layoutManager = this@RemoteImagesFragment.layoutManager
            addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(PickImageColors.accentColor)))
        }
    }

    private fun setupSearch() {
        // The scroll resets to the first position before the new query is set, so new results are
        // shown from the start.
        searchView.setOnSearchTextChangedListener { changedSearchQuery ->
            layoutManager.scrollToPosition(0)
            viewModel.setQuery(changedSearchQuery)
        }
    }

    private fun observeViewModel() {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns. collectLatest cancels the previous submitData call when a new
                // PagingData arrives.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.pagingData.collectLatest(adapter::submitData)
                }
            }
        }
        // This writes the same error layout visibility as the load state listener, so whichever of
        // them updates last decides what is shown.
        viewModel.loadingState.observe(viewLifecycleOwner, ::updateErrorVisibility)
    }

    private fun updateErrorVisibility(isErrorVisible: Boolean) {
        binding.errorRequestLayoutLayout.root.isVisible = isErrorVisible
    }

    private fun setupRetry() {
        binding.errorRequestLayoutLayout.button.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        // Asks the paging adapter to retry the load that failed.
        adapter.retry()
    }
}
