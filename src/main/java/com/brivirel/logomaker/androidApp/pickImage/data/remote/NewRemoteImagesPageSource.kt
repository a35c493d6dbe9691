/*
 * A Paging 3 source that pages Pixabay images through PixabayApi, using integer page keys that
 * start at 1. load requests at most 30 items per page. An ImagesError result or a thrown exception
 * becomes LoadResult.Error. getRefreshKey reloads from the page nearest the anchor position.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImageList
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImagesError
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.PixabayApi
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage

class NewRemoteImagesPageSource(
    private val remoteImagesRepository: PixabayApi
) : PagingSource<Int, RemoteImage>() {

    override fun getRefreshKey(state: PagingState<Int, RemoteImage>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // The anchor page itself, e.g. prevKey 2 gives 3 and nextKey 4 gives 3.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RemoteImage> = try {
        val page = params.key ?: FIRST_PAGE_NUMBER
        // The requested size is capped at 30, so a loadSize of 90 requests 30 items while a
        // loadSize of 20 stays 20.
        val limit = minOf(params.loadSize, MAX_PIXABAY_DATA_SIZE)

        when (val result = remoteImagesRepository.loadPixabayImages(page, limit)) {
            is ImagesError -> LoadResult.Error(result.error)
            is ImageList -> {
                val data = result.images
                // An empty page ends forward paging; otherwise page 3 gives a nextKey of 4.
                val nextKey = if (data.isEmpty()) null else page + 1
                // Page 1 has no previous key, while page 3 gets 2, so paging backward stops at the
                // first page.
                val prevKey = if (page > FIRST_PAGE_NUMBER) page - 1 else null
                LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey,
                )
            }
        }
    } catch (e: Exception) {
        // Any exception thrown by the API call is reported to Paging as a load error instead of
        // propagating.
        LoadResult.Error(e)
    }

    private companion object {
        const val FIRST_PAGE_NUMBER = 1
        const val MAX_PIXABAY_DATA_SIZE = 30
    }
}
