/*
 * Keeps the color editing state for the selected canvas layer: the selected color, the layer's
 * colors, the document's colors and the global palette. The selected layer id arrives from the
 * dispatcher's state stream through setSelectedLayerId, which rebuilds State from the repository
 * only when the id changes. selectColor and overrideSelectedColor change only local state.
 * applyColor also dispatches an OverrideColorsAction and logs an analytics event. State is null
 * when no layer is selected or the layer has no colors, and the editing methods then do nothing.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.data.ColorRepository
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.OverrideColorsAction
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ColorsViewModel(
    private val canvasDispatcher: CanvasDispatcher,
    private val colorsRepository: ColorRepository,
    private val appEventLogger: AnalyticsLogger,
) : ViewModel() {

    /**
     * buildState copies this field into each State, so it must be updated before publishState when
     * the new state should show it.
     */
    private var documentColors: List<Color> =
        colorsRepository.getSortedColors()

    /**
     * The last layer id seen from the dispatcher; setSelectedLayerId compares against it to tell a
     * real selection change from a repeated emission.
     */
    private var selectedLayerId: String? = null

    private val mutableState = MutableLiveData<State?>(null)
    val state: LiveData<State?> get() = mutableState

    data class State(
        val selectedColor: ShapeColor,
        val layerColors: List<ShapeColor>,
        val documentColors: List<Color>,
        val globalColors: List<Color>
    )

    fun selectColor(selectedColor: ShapeColor) {
        /**
         * No state means no selected layer, so the choice is logged and dropped.
         */
        val previousState = mutableState.value ?: run {
            Napier.e("Trying to select color without state. Seems no selected layer now")

            return
        }

        mutableState.value = previousState.copy(selectedColor = selectedColor)
    }

    fun overrideSelectedColor(newColor: Color) {
        val layerId = selectedLayerId ?: run {
            Napier.e("Trying to override selected color when there is no selected layer")
            return
        }

        val previousState = state.value ?: run {
            Napier.e("Trying to override selected color when there is no selected layer")
            return
        }

        // Built from the repository's colors, not from previousState.layerColors, with only the
        // selected entry swapped.
        val layerColors = colorsRepository.getLayerShapeColors(layerId)

        val selectedColor = previousState.selectedColor
        val replacementColor = selectedColor.copy(color = newColor)
        // Replaces by id. For layer colors with ids 1 and 2 and selected id 2, the result keeps id
        // 1 and holds newColor under id 2, in the same order.
        val overrideColors = layerColors.map {
            if (it.id == selectedColor.id) replacementColor
            else it
        }
        // Recomputed before publishState because buildState reads this field; nothing is
        // dispatched, so the canvas itself is left unchanged.
        documentColors = colorsRepository.getSortedColors(layerId, replacementColor)

        publishState(layerId, replacementColor, overrideColors)
    }

    fun buildState(
        layerId: String,
        selectedColor: ShapeColor?,
        layerColors: List<ShapeColor>?
    ): State? {
        val repositoryLayerColors = colorsRepository.getLayerShapeColors(layerId)
        val resultLayerColors = layerColors ?: repositoryLayerColors
        // An explicit selectedColor wins, otherwise the first layer color is used. With neither,
        // the result is null and the state is cleared.
        val layerSelectedColor = selectedColor ?: resultLayerColors.firstOrNull()

        return if (layerSelectedColor != null)
            State(
                selectedColor = layerSelectedColor,
                layerColors = resultLayerColors,
                documentColors = documentColors,
                globalColors = colorsRepository.palette,
            )
        else
            null
    }

    /**
     * Background and text layers get the new color as their only color; other layers
     * get the selected color replaced. [pickerTrackName] is reported as the "Picker" analytics value.
     */
    fun applyColor(newColor: Color, pickerTrackName: String) {
        val layerId = selectedLayerId ?: run {
            Napier.e("Trying to override selected color when there is no selected layer")
            return
        }

        val previousState = state.value ?: run {
            Napier.e("Trying to override selected color when there is no selected layer")
            return
        }

        val layerColors = colorsRepository.getLayerShapeColors(layerId)

        val selectedColor = previousState.selectedColor
        val replacementColor = selectedColor.copy(color = newColor)
        val overrideColors = layerColors.map {
            if (it.id == selectedColor.id) replacementColor
            else it
        }

        // Both checks read the dispatcher's current state value; the content type comes from that
        // state's selected layer, not from layerId.
        val isBackgroundLayer = layerId == canvasDispatcher.state.value.background.id
        val layerContentType = canvasDispatcher.state.value.findSelectedLayer()?.content
        val isTextLayer = layerContentType is ContentTypeText

        // These layers end up with exactly one color. For a text layer with two colors, the
        // dispatched list is just ShapeColor(newColor, null), and replacementColor and
        // overrideColors go unused.
        if (isBackgroundLayer || isTextLayer) {
            val singleColor = ShapeColor(newColor, null)
            // State is published before the dispatch. The emission that follows carries the same
            // layer id, so setSelectedLayerId keeps this selection rather than rebuilding it.
            publishState(layerId, singleColor, listOf(singleColor))
            canvasDispatcher.dispatch(
                OverrideColorsAction(
                    layerID = layerId,
                    colors = listOf(singleColor)
                )
            )
        } else {
            publishState(layerId, replacementColor, overrideColors)
            canvasDispatcher.dispatch(
                OverrideColorsAction(
                    layerID = layerId,
                    colors = overrideColors
                )
            )
        }

        logPickerEvent(
            isBackgroundLayer,
            layerContentType,
            pickerTrackName
        )
    }

    fun publishState(layerId: String, selectedColor: ShapeColor?, layerColors: List<ShapeColor>?) {
        // A null result clears the state, e.g. when the layer has no colors and none are passed
        // in.
        mutableState.value = buildState(layerId, selectedColor, layerColors)
    }

    fun refreshLayerColors() {
        // Resets the selection to the first layer color; first() throws if that list is empty.
        mutableState.value?.copy(
            selectedColor = mutableState.value!!.layerColors.first()
        )?.also {
            mutableState.value = it
        }
    }

    private fun logPickerEvent(
        isBackgroundLayer: Boolean,
        layerContentType: ContentType?,
        pickerTrackName: String
    ) {
        // Background takes precedence over the content type; null or any other content type is
        // reported as "Artwork".
        val type = when {
            isBackgroundLayer -> "Background"
            layerContentType is ContentTypeText -> "Text"
            layerContentType is ContentTypeShape -> "Shape"
            else -> "Artwork"
        }

        appEventLogger.logEvent(
            AnalyticsEvent(
                name = "Color",
                params = mapOf(
                    "Picker" to pickerTrackName,
                    "Type" to type,
                )
            )
        )
    }

    fun reloadDocumentColors() {
        // Only documentColors is replaced in the existing state; with no state, only the cached
        // list is refreshed.
        documentColors = colorsRepository.getSortedColors()

        mutableState.value?.copy(documentColors = documentColors)?.also {
            mutableState.value = it
        }
    }

    fun setSelectedLayerId(layerId: String?) {
        // A null id clears the state. An unchanged id leaves the state alone, so a color the user
        // picked survives repeated emissions. A new id rebuilds the state with the first layer
        // color selected.
        when {
            layerId == null -> mutableState.value = null
            layerId != selectedLayerId -> publishState(layerId, null, null)
        }

        // Assigned after the comparison above, which needs the previous id.
        selectedLayerId = layerId
    }

    init {
        viewModelScope.launch {
            canvasDispatcher.state.collect(
                ColorsStateCollector(this@ColorsViewModel)
            )
        }
    }

    private class ColorsStateCollector(private val viewModel: ColorsViewModel) :
        FlowCollector<CanvasState> {
        override suspend fun emit(value: CanvasState) {
            // Runs for every canvas state emission, including those caused by this ViewModel's own
            // dispatches.
            viewModel.setSelectedLayerId(value.selectedLayerId)
        }
    }
}
