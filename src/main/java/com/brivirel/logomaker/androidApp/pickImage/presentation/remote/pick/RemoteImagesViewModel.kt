/*
 * Turns a search string into a stream of paged remote images. setQuery writes into a state flow,
 * which is debounced by 300 ms. Each value that gets through is mapped to a fresh Pager, and
 * flatMapLatest switches to the newest pager's flow, cancelling the one before. The pager factory
 * records its latest source in currentPagingSource, so the next query can invalidate it.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.pickImage.data.remote.NewRemoteImagesPageSource
import com.brivirel.logomaker.androidApp.pickImage.data.remote.RemoteImagesByQueryPageSource
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.PixabayApi
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class RemoteImagesViewModel(
    private val remoteImagesRepository: PixabayApi
) : ViewModel() {

    private val mutableLoadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = mutableLoadingState.asLiveData()

    private var currentPagingSource: PagingSource<*, *>? = null

    private val mutableQuery = MutableStateFlow("")

    /**
     * Emits a query only after it has stayed unchanged for 300 ms, so typing c, ca, cat in quick
     * succession builds one pager, for cat.
     */
    @OptIn(FlowPreview::class)
    private val debouncedQuery = mutableQuery.asStateFlow().debounce(300)

    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingData = debouncedQuery
        .map(::createNewPager)
        .flatMapLatest { it.flow }
        .cachedIn(viewModelScope)

    /**
     * The state flow ignores a string equal to its current value, so repeating a query makes no
     * new pager.
     */
    fun setQuery(query: String) {
        mutableQuery.value = query
    }

    private fun createNewPager(query: String): Pager<Int, RemoteImage> {
        Napier.d("newPager query $query")
        // This is null on the first query; after that it stops the source built for the previous
        // query.
        currentPagingSource?.invalidate()
        val pageSize = 10
        // Each call of the factory makes a new source for this query, as the pager asks after an
        // invalidation; the latest is invalidated when the next query arrives. The first load
        // fetches 40 items, four pages of 10, without placeholders.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false,
                initialLoadSize = pageSize * 4
            ),
            pagingSourceFactory = {
                val pagingSource = if (query.isBlank()) {
                    // An empty or whitespace-only query lists new images instead of searching.
                    NewRemoteImagesPageSource(remoteImagesRepository)
                } else {
                    RemoteImagesByQueryPageSource(remoteImagesRepository, query)
                }
                currentPagingSource = pagingSource
                pagingSource
            }
        )
    }

}
