/*
 * Loads the device's image buckets once when the view model is created and again on every
 * loadImageList call, then publishes the list through buckets.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.buckets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImageListSource
import com.brivirel.logomaker.androidApp.pickImage.domain.local.PreviewBucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The album list: every bucket of the device's images with its cover image.
 */
class LocalBucketsViewModel(
    private val imageListSource: LocalImageListSource
) : ViewModel() {

    private val mutableBuckets = MutableLiveData<List<PreviewBucket>>()
    val buckets: LiveData<List<PreviewBucket>> = mutableBuckets.asLiveData()

    init {
        // Starting the load here gives observers of buckets data without an explicit first call.
        loadImageList()
    }

    fun loadImageList() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread; each call launches its own
            // load, and whichever load finishes last sets the list.
            mutableBuckets.postValue(imageListSource.loadImageList())
        }
    }
}
