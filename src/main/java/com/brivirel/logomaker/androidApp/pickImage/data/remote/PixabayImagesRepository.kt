/*
 * Adapts PixabayApi to the domain-side PixabayApi interface. Each call fetches one page, maps
 * every hit to a RemoteImage and wraps them in an ImageList, or returns an ImagesError holding the
 * exception.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote

import com.brivirel.logomaker.androidApp.pickImage.data.remote.model.PixabayResponse
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImageList
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImagesError
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImageSource
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.PixabayApi as RemotePixabayApi

class PixabayImagesRepository constructor(
	private val pixabayApi: PixabayApi
) : RemotePixabayApi {

	/**
	 * Network, timeout and decode failures become an ImagesError value, so callers branch on
	 * RemoteImageSource instead of catching exceptions.
	 */
	override suspend fun loadPixabayImages(page: Int, perPage: Int): RemoteImageSource = try {
		pixabayApi.getNewImages(page, perPage).run(::toImageList)
	} catch (e: Exception) {
		ImagesError(e)
	}

	override suspend fun searchPixabayImages(
		query: String,
		page: Int,
		perPage: Int
	): RemoteImageSource = try {
		pixabayApi.searchImages(query, page, perPage).run(::toImageList)
	} catch (e: Exception) {
		ImagesError(e)
	}

	/**
	 * Hit order is kept, webformatURL becomes the preview and largeImageURL the full image, and an
	 * empty hits list gives an empty ImageList.
	 */
	private fun toImageList(pixabayResponse: PixabayResponse): ImageList {
		return pixabayResponse
			.hits
			.map {
				RemoteImage(
					imageId = it.id,
					previewUri = it.webformatURL,
					uri = it.largeImageURL,
					width = it.imageWidth,
					height = it.imageHeight,
					author = it.user
				)
			}
			.let(::ImageList)
	}
}
