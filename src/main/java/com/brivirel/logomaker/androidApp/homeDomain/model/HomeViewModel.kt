/*
 * Holds home screen state in two LiveData streams: the category list and the progress of opening a
 * template. Categories are fetched on creation if the ConnectivityMonitor reports internet.
 * Otherwise a listener waits for such a state, removes itself and retries. Opening a template
 * loads it, saves it, and publishes the saved id with the template id and launch source, or an
 * error from whichever step failed. The UI resets the template stream after handling an event.
 */
package com.brivirel.logomaker.androidApp.homeDomain.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesError
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesLoaded
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoryEntity
import com.brivirel.logomaker.androidApp.categories.data.entity.DefaultCategory
import com.brivirel.logomaker.androidApp.categories.domain.CategoriesUseCase
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectedState
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityListener
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityMonitor
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityState
import com.brivirel.logomaker.androidApp.templates.data.entity.EmptyTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.LoadingTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateDataEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateErrorEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateIdsData
import com.brivirel.logomaker.androidApp.templates.domain.TemplateLoadingUseCase
import com.brivirel.logomaker.androidApp.templates.domain.TemplateSaveUseCase
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch

class HomeViewModel(
    private val categoriesUseCase: CategoriesUseCase,
    private val templateLoadingUseCase: TemplateLoadingUseCase,
    private val templateSaveUseCase: TemplateSaveUseCase,
    private val connectivityProvider: ConnectivityMonitor
) : ViewModel() {

    /**
     * Starts at DefaultCategory, so observers have a value before any download finishes.
     */
    private val categoriesLiveData: MutableLiveData<CategoryEntity> =
        MutableLiveData(DefaultCategory)

    // Retries loading the categories once an internet connection is available again.
    private val connectivityListener = object : ConnectivityListener {
        override fun onStateChanged(state: ConnectivityState) {
            Napier.d("onStateChange $state")
            // A connected state without internet is ignored, and the listener stays registered.
            if (state is ConnectedState && state.hasInternet) {
                // The listener is removed before retrying. If the retry still finds no internet,
                // it registers the listener again.
                stopListening()
                downloadCategories()
            }
        }
    }

    private val templateLiveData: MutableLiveData<TemplateEvent> =
        MutableLiveData(EmptyTemplateItem)


    /**
     * This runs after the property initializers above it, so connectivityListener already exists
     * when downloadCategories reaches startListening.
     */
    init {
        downloadCategories()
    }

    public fun getCategories(): LiveData<CategoryEntity> {
        return categoriesLiveData;
    }

    val template: LiveData<TemplateEvent>
        get() = templateLiveData


    fun downloadCategories() {
        viewModelScope.launch {
            val connected = when (val currentState = connectivityProvider.state) {
                is ConnectedState -> currentState.hasInternet
                else -> false
            }
            if (connected) {
                val categoriesResult = categoriesUseCase.categoriesList()
                // The result is Either-like: the right side holds the categories, and the left
                // side holds the failure passed to CategoriesError.
                if (categoriesResult.isRight) {
                    categoriesLiveData.value =
                        CategoriesLoaded(categoriesResult.get())
                } else {
                    categoriesLiveData.value =
                        CategoriesError(categoriesResult.left.get())
                }
            } else {
                startListening()
            }
        }
    }


    fun startListening() {
        connectivityProvider.addListener(connectivityListener)
    }

    fun stopListening() {
        connectivityProvider.removeListener(connectivityListener)
    }

    /**
     * Detaches the listener so the monitor stops holding a cleared view model.
     */
    override fun onCleared() {
        stopListening()
        super.onCleared()
    }

    fun requestTemplate(idTemplate: Long,idType:Int) {
        loadTemplate(idTemplate,idType)
    }

    fun loadTemplate(templateId: Long,launchSourceId:Int) {
        viewModelScope.launch {
            // Observers see LoadingTemplateItem until one of the three outcomes below replaces it.
            templateLiveData.value = LoadingTemplateItem
            val sconeResult = templateLoadingUseCase.loadTemplate(templateId)
            if (sconeResult.isRight) {
                val sconeEntity = sconeResult.get()
                // The save result's right value becomes the first id in TemplateIdsData, paired
                // with the requested templateId.
                val sconeSaveResult = templateSaveUseCase.saveTemplate(sconeEntity)
                if (sconeSaveResult.isRight) {
                    templateLiveData.value = TemplateDataEvent(
                        TemplateIdsData(
                            sconeSaveResult.get(),
                            templateId
                        ), launchSourceId
                    )
                } else {
                    // Both failure paths report the requested templateId together with the left
                    // value of the step that failed.
                    templateLiveData.value = TemplateErrorEvent(
                        templateId,
                        sconeSaveResult.left.get()
                    )
                }
            } else {
                templateLiveData.value = TemplateErrorEvent(
                    templateId,
                    sconeResult.left.get()
                )
            }
        }
    }

    /**
     * Publishes a data event for ids the caller already has, with no load or save. setValue
     * requires the main thread.
     */
    fun postTemplate(idLocal:Long,idTemplate: Long,idType:Int){
        templateLiveData.value = TemplateDataEvent(
            TemplateIdsData(
                idLocal,
                idTemplate
            ), idType
        )
    }

    fun onTemplateDataConsumed() {
        viewModelScope.launch {
            // Resetting keeps the last data event from being delivered again, because LiveData
            // hands its current value to every new observer.
            templateLiveData.value = EmptyTemplateItem
        }
    }
}
