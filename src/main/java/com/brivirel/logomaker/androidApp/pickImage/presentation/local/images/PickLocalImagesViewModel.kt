/*
 * Loads the chosen bucket and the picked image off the main thread for the fragment. loadImages
 * asks LocalImageSource for the bucket on the IO dispatcher and posts it to buckets. saveImage
 * loads the clicked image's URI through ImageFileLoader and posts the result to a SingleLiveEvent.
 * If loading fails, the error is only logged, so no value is posted and the fragment gets nothing.
 * The fragment observes only the read-only LiveData views.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.images

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.pickImage.domain.ImageFileLoader
import com.brivirel.logomaker.androidApp.pickImage.domain.local.ImageBucket
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImageSource
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickLocalImagesViewModel(
    private val localImagesRepository: LocalImageSource,
    private val localStorageImagesSaver: ImageFileLoader
) : ViewModel() {
    private val mutableBuckets : MutableLiveData<ImageBucket> = MutableLiveData()
    val buckets: LiveData<ImageBucket> = mutableBuckets.asLiveData()
    private val mutableSelectedImage : SingleLiveEvent<LocalImage> = SingleLiveEvent()
    val selectedImage : LiveData<LocalImage> = mutableSelectedImage.asLiveData()

    fun loadImages() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread; if several posts arrive
            // before the main thread runs, only the last one is delivered.
            mutableBuckets.postValue(localImagesRepository.loadSelectedImage())
        }
    }

    fun saveImage(localImage: LocalImage) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a failure inside loadImage is caught here; it is logged, selectedImage stays
            // unchanged and no image reaches the parent fragment.
            try {
                mutableSelectedImage.postValue(localStorageImagesSaver.loadImage(localImage.uri))
            } catch (e: Exception) {
                Napier.e("Can not save image", e)
            }
        }
    }

}
