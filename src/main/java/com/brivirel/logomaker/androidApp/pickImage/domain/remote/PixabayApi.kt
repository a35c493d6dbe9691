/*
 * Contract for fetching remote images by page, either unfiltered or matching a query; both calls
 * suspend and return a RemoteImageSource, which callers split into an image list or an error.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.remote

interface PixabayApi {
    /**
     * Paged fetch; page and perPage pass straight through to the request.
     */
    suspend fun loadPixabayImages(page: Int, perPage: Int): RemoteImageSource

    /**
     * Same paging as loadPixabayImages, filtered by the search query.
     */
    suspend fun searchPixabayImages(query: String, page: Int, perPage: Int): RemoteImageSource
}
