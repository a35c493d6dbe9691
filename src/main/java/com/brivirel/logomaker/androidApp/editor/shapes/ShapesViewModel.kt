/*
 * Loads every file in the shapes asset folder as text, publishes that list, and turns a chosen
 * shape into a centred canvas layer. Loading starts in init on viewModelScope, so shapes has no
 * value until it finishes. A missing folder gives an empty list, and an unreadable file gives an
 * empty string. addShapeLayer reads the canvas size from the dispatcher's current state,
 * dispatches an add action, logs an analytics event and selects the new layer 300 ms later.
 */
package com.brivirel.logomaker.androidApp.editor.shapes

import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.ContentTypeEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.Type
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.AddLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SelectLayerAction
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.EulerRotationZ
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import io.github.aakira.napier.Napier
import java.io.BufferedReader
import java.io.IOException
import kotlinx.coroutines.launch

class ShapesViewModel(
    assets: AssetManager,
    private val canvasDispatcher: CanvasDispatcher,
    private val appEventLogger: AnalyticsLogger
) : ViewModel() {
    private val shapesData = MutableLiveData<List<String>>()
    val shapes: LiveData<List<String>> = shapesData.asLiveData()

    init {
        viewModelScope.launch {
            val start = System.currentTimeMillis()
            // viewModelScope runs on the main thread, which is why value can be assigned directly
            // instead of through postValue.
            val shapes = listShapeFileNames(assets)
                .map { shapeFileName ->
                    Napier.d("shapeFileName $shapeFileName")
                    val shape = readAssetText(assets, "$SHAPES_ASSETS_FOLDER/$shapeFileName")
                    shape
                }
            shapesData.value = shapes
            Napier.d("shapeFileName time ${System.currentTimeMillis() - start}")
        }
    }

    fun addShapeLayer(shape: String, width: Float, height: Float) {
        viewModelScope.launch {
            // This throws inside the launched coroutine if the canvas size is not yet known.
            val canvasSize = requireNotNull(canvasDispatcher.state.value.canvasSize)
            val centerX = canvasSize.width / 2
            val centerY = canvasSize.height / 2
            // These are half extents around the canvas centre. For example, a 1000×800 canvas and
            // a 200×100 shape give centre (500, 400) and rect (400, 350, 600, 450).
            val w = (width / 2).toDouble()
            val h = (height / 2).toDouble()
            val l = centerX - w
            val t = centerY - h
            val r = centerX + w
            val b = centerY + h
            val boxRect = Rect(l, t, r, b)
            val newLayer = Layer(
                transform = Transform(
                    rect = boxRect,
                    rotation = EulerRotationZ(degrees = 0.0)
                ),
                content = ContentTypeShape(
                    svg = shape
                )
            )
            canvasDispatcher.dispatch(AddLayerAction(newLayer))
            appEventLogger.logEvent(ContentTypeEvent(Type.Shape))

            val mainLooper = Looper.getMainLooper()
            // Selection is posted to the main looper 300 ms after the add, using the id captured
            // from newLayer.
            Handler(mainLooper).postDelayed({
                canvasDispatcher.dispatch(SelectLayerAction(newLayer.id))
            }, 300)
        }
    }

    private fun listShapeFileNames(assets: AssetManager): Array<String> = try {
        val strings = assets.list(SHAPES_ASSETS_FOLDER)
        // A null listing is treated as no files.
        strings ?: emptyArray<String>()
    } catch (e: IOException) {
        Napier.e("Can not read asserts subfolder '$SHAPES_ASSETS_FOLDER'", e)
        emptyArray()
    }

    private fun readAssetText(assets: AssetManager, fileName: String): String = try {
        // use closes the reader even if readText throws.
        assets.open(fileName).bufferedReader().use (BufferedReader::readText)
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }

    companion object {
        private const val SHAPES_ASSETS_FOLDER = "shapes"
    }
}
