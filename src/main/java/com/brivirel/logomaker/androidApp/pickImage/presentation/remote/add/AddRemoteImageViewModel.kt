/*
 * Downloads one remote image through the injected loader as soon as it is created and publishes
 * the outcome as screen state. addImage then turns a loaded result into a LocalImage event. Both
 * savedImage and the loaded state are needed for that event, so addImage does nothing until a load
 * has succeeded.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.pickImage.domain.ImageFileLoader
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddRemoteImageViewModel(
    private val localStorageImagesSaver: ImageFileLoader,
    private val remoteImage: RemoteImage
) : ViewModel() {

    private var savedImage: LocalImage? = null
    /**
     * Starts in AddImageErrorState, which the screen shows as progress, to match the load started
     * in init.
     */
    private val mutableState = MutableLiveData<AddScreenBase>(AddImageErrorState)
    val state: LiveData<AddScreenBase> = mutableState.asLiveData()

    private val mutableImage = SingleLiveEvent<LocalImage>()
    val image: LiveData<LocalImage> = mutableImage.asLiveData()

    init {
        loadImage()
    }

    fun addImage() {
        viewModelScope.launch {
            val currentState = mutableState.value
            if (currentState is LoadedState) {
                // Both checks must pass, because the URI comes from the loaded state and the size
                // comes from the saved image.
                savedImage?.let { savedImage ->
                    currentState.uri
                    mutableImage.postValue(
                        LocalImage(
                            currentState.uri,
                            savedImage.width,
                            savedImage.height
                        )
                    )
                }
            }
        }
    }

    fun saveImage(uri: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, where setValue is not allowed.
            mutableState.postValue(AddImageErrorState)
            try {
                val image = localStorageImagesSaver.loadImage(uri)
                savedImage = image
                mutableState.postValue(LoadedState(image.uri))
            } catch (e: Exception) {
                Napier.e("Can not save image", e)
                // After a failure savedImage still holds any earlier result, but addImage is
                // blocked because the state is no longer LoadedState.
                mutableState.postValue(AddImageEmptyState)
            }
        }
    }

    fun loadImage() = saveImage(remoteImage.uri)
}
