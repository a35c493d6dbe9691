package com.brivirel.logomaker.androidApp.pickImage.data.remote

import com.brivirel.logomaker.androidApp.pickImage.data.remote.model.PixabayResponse
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImageList
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.ImagesError
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImageSource
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemotePixabayApi

class PixabayImagesRepository constructor(
	private val pixabayApi: PixabayApi
) : RemotePixabayApi {

	/**
	 * Any Exception, including network timeouts and JSON decoding failures, becomes an ImagesError
	 * value instead of propagating to the caller.
	 */
	override suspend fun getNewImages(page: Int, perPage: Int): RemoteImageSource = try {
		pixabayApi.getNewImages(page, perPage).run(::toImageList)
	} catch (e: Exception) {
		ImagesError(e)
	}

	override suspend fun searchImages(
		query: String,
		page: Int,
		perPage: Int
	): RemoteImageSource = try {
		pixabayApi.searchImages(query, page, perPage).run(::toImageList)
	} catch (e: Exception) {
		ImagesError(e)
	}

	/**
	 * An empty hits list yields an empty ImageList, not an error.
	 */
	private fun toImageList(pixabayResponse: PixabayResponse): ImageList {
		return pixabayResponse
			.hits
			.map {
				RemoteImage(
					id = it.id,
					previewURL = it.webformatURL,
					largeImageURL = it.largeImageURL,
					imageWidth = it.imageWidth,
					imageHeight = it.imageHeight,
					user = it.user
				)
			}
			.let(::ImageList)
	}
}
