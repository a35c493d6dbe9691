/*
 * Builds one chain of canvas dispatchers and hands out editor view models that all share it, so
 * every view model reads and changes the same canvas state. Each create call returns a new view
 * model, and only one path reaches the history layer directly.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.data.ColorRepository
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.DefaultCanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware.HistoryMiddleware
import com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware.LoggingMiddleware
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.LayerToolsComponent

class EditorComponent(
  private val appEventLogger: AnalyticsLogger,
) {
  val canvasDispatcher: CanvasDispatcher
  private val middleware: HistoryMiddleware

  /**
   * This block must stay above the two property initializers below, because Kotlin runs
   * initializers and init blocks in source order and both of them need canvasDispatcher to be
   * assigned already.
   */
  init {
    // The logging middleware wraps the history middleware, which wraps the base dispatcher
    val historyMiddleware = HistoryMiddleware(DefaultCanvasDispatcher())
    canvasDispatcher = LoggingMiddleware(historyMiddleware, appEventLogger)
    middleware = historyMiddleware
  }

  val layerToolsComponent = LayerToolsComponent(canvasDispatcher)
  private val dataStore = ColorRepository(canvasDispatcher)

  /**
   * The history layer is passed as undoRedoUseCase, so calls made on it skip the logging wrapper,
   * while canvasStore gets the outer, logging dispatcher.
   */
  fun createCanvasViewModel() = CanvasBottomControlsViewModel(
    canvasStore = canvasDispatcher,
    undoRedoUseCase = middleware,
    appEventLogger = appEventLogger
  )

  fun createBackgroundViewModel()= CanvasViewModel(canvasDispatcher)

  fun createExportViewModel() = ColorsViewModel(canvasDispatcher, dataStore, appEventLogger)

  fun createDocumentViewModel(document: Document, availableCanvasSize: Size) = DocumentCanvasViewModel(initialDocument = document, availableCanvasSize = availableCanvasSize, canvasDispatcher = canvasDispatcher)

  fun createLayerToolsViewModel() = LayerToolsViewModel(canvasDispatcher)

  fun createLayerListViewModel() = LayerListViewModel(canvasDispatcher, appEventLogger)
}
