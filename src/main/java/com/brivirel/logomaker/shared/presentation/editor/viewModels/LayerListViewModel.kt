/*
 * Deletes and reorders canvas layers by dispatching actions to the shared dispatcher, checking its
 * current state first so that stale deletes and unchanged orders dispatch nothing.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import androidx.lifecycle.ViewModel
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.DeleteLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ReorderLayersAction
import io.github.aakira.napier.Napier

class LayerListViewModel(
  private val canvasStore: CanvasDispatcher,
  private val appEventLogger: AnalyticsLogger,
) : ViewModel() {
  /**
   * This is read once at construction, so layerIds is a snapshot that later canvas changes do not
   * update.
   */
  private val currentCanvas = canvasStore.state.value
  val layerIds: List<String> = currentCanvas.collectLayerIds()

  /**
   * An id missing from the current state only logs a warning, and nothing is dispatched or logged
   * to analytics.
   */
  fun deleteLayer(layerID: String) {
    if (!canvasStore.state.value.collectLayerIds().contains(layerID)) {
      Napier.w("Try to delete deleted layer with layerID $layerID")
      return
    }
    canvasStore.dispatch(DeleteLayerAction(layerID = layerID))
    logLayerDeleted()
  }

  private fun CanvasState.collectLayerIds() = layers.map { it.id }.toList()

  fun updateLayerIds(newLayerIds: List<String>) {
    // The comparison depends on order: with layers [a, b, c], passing [a, b, c] returns early,
    // while [b, a, c] dispatches a reorder.
    if (canvasStore.state.value.collectLayerIds() == newLayerIds) return
    canvasStore.dispatch(ReorderLayersAction(newLayerIds.toList()))
  }

  private fun logLayerDeleted() {
    appEventLogger.logEvent(AnalyticsEvent("Layer Delete"))
  }
}
