/*
 * Registers the image-picking feature with Koin, covering remote Pixabay search, Glide-based file
 * loading, the local image repository and four view models. Parameterized definitions take runtime
 * values (image type, bucket id, remote image) from the caller and pass them through parametersOf
 * to the dependencies they build.
 */
package com.brivirel.logomaker.androidApp.pickImage

import android.app.Application
import com.brivirel.logomaker.androidApp.pickImage.data.GlideImageRepository
import com.brivirel.logomaker.androidApp.pickImage.data.local.BucketDataSource
import com.brivirel.logomaker.androidApp.pickImage.data.local.MediaStoreImagesRepository
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PickImageType
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PixabayApi
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PixabayImagesRepository
import com.brivirel.logomaker.androidApp.pickImage.domain.ImageFileLoader
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImageListSource
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImageSource
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.PixabayApi as RemotePixabayApi
import com.brivirel.logomaker.androidApp.pickImage.presentation.local.buckets.LocalBucketsViewModel
import com.brivirel.logomaker.androidApp.pickImage.presentation.local.images.PickLocalImagesViewModel
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add.AddRemoteImageViewModel
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.RemoteImagesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

private val pickImageModule = module {
    // A new repository is built on each request, and callers must supply the PickImageType. The
    // base URL comes from a Koin property and falls back to PixabayApi.QUERY_URL when that
    // property is unset.
    factory { (imageType: PickImageType) ->
        PixabayImagesRepository(
            pixabayApi = PixabayApi(imageType, getProperty(PixabayApi.BASE_URL_PROPERTY, PixabayApi.QUERY_URL))
        )
    } bind RemotePixabayApi::class
    factory { GlideImageRepository(get<Application>()) } bind ImageFileLoader::class

    // A single instance is kept for the container's lifetime, unlike the per-request factories
    // around it.
    single { MediaStoreImagesRepository(get<Application>()) } bind LocalImageListSource::class
    factory { (bucketId: Long) ->
        BucketDataSource(bucketId,get())
    } bind LocalImageSource::class

    // The bucket id given to this view model is forwarded to the LocalImageSource factory, which
    // builds a BucketDataSource for that bucket.
    viewModel { (bucketId: Long) ->
        PickLocalImagesViewModel(
            localImagesRepository = get<LocalImageSource> { parametersOf(bucketId) },
            localStorageImagesSaver = get()
        )
    }
    // The image type is forwarded so the repository queries the same type the screen asked for.
    viewModel { (imageType: PickImageType) ->
        RemoteImagesViewModel(get<RemotePixabayApi> { parametersOf(imageType) })
    }
    viewModel { (remoteImage: RemoteImage) ->
        AddRemoteImageViewModel(get(), remoteImage)
    }
    viewModel {
        LocalBucketsViewModel(get())
    }
}

/**
 * The module stays private and is only reachable through this accessor.
 */
fun getPickImageModule() = pickImageModule
