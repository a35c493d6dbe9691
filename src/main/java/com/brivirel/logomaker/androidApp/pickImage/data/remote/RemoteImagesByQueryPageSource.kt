/*
 * Paging source for one fixed search query: each load asks searchPixabayImages for one numbered
 * page, then turns an ImageList into a Page or an ImagesError into an Error. Keys are page numbers
 * counted from 1, so prevKey and nextKey are simply one less and one more than the page loaded.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImageList
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImagesError
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.PixabayApi
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage

class RemoteImagesByQueryPageSource(
    private val remoteImagesRepository: PixabayApi,
    private val query: String,
) : PagingSource<Int, RemoteImage>() {
    override fun getRefreshKey(state: PagingState<Int, RemoteImage>): Int? {
        // With no anchor, this returns null, so a refresh restarts from page 1.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Both branches give the anchor page's own number: if its prevKey is 3 it was page 4,
            // and if it has no prevKey but nextKey 2 it was page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RemoteImage> {
        return try {
            // A null key means the first load; pages are numbered from 1, so page 1 reports no
            // previous key.
            val page = params.key ?: 1
            // The page size is capped at 30 even when Paging asks for a larger initial load. So
            // page numbers always count 30-item steps.
            val perPage = minOf(params.loadSize, 30)

            val searchResult = remoteImagesRepository.searchPixabayImages(
                query,
                page,
                perPage
            )

            when (searchResult) {
                is ImageList -> {
                    LoadResult.Page(
                        data = searchResult.images,
                        prevKey = if (page > 1) page - 1 else null,
                        nextKey = if (searchResult.images.isEmpty()) null else page + 1
                    )
                }

                is ImagesError -> LoadResult.Error(searchResult.error)
            }
        } catch (e: Exception) {
            // Any thrown exception becomes an Error result instead of escaping the pager.
            LoadResult.Error(e)
        }
    }

    private companion object
}
