/*
 * Wraps another canvas dispatcher to write a debug log line and, for some action types, an
 * analytics event before passing each action on unchanged. State is read straight from the wrapped
 * dispatcher, so this layer holds none of its own.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.ContentTypeEvent
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.AddNewImageLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ReorderLayersAction
import com.brivirel.logomaker.shared.domain.entity.contentType.toAnalyticsType
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.StateFlow

class LoggingMiddleware(
    private val next: CanvasDispatcher,
    private val appEventLogger: AnalyticsLogger
) : CanvasDispatcher {
    override val state: StateFlow<CanvasState>
        get() = next.state

    /**
     * Logging comes first, so the debug line and any analytics event are recorded even if the
     * wrapped dispatcher then fails on the action.
     */
    override fun dispatch(action: CanvasAction) {
        Napier.d(message = "Action was dispatched $action")
        logAnalytics(action)
        next.dispatch(action)
    }

    private fun logAnalytics(action: CanvasAction) {
        var event: AnalyticsEvent? = null

        // Only reordering layers and adding an image layer map to events; every other action
        // leaves event null and nothing is sent.
        when (action) {
            is ReorderLayersAction -> {
                event = AnalyticsEvent("Layers Swap", null, false)
            }
            is AddNewImageLayerAction -> {
                val type = action.imageSource.toAnalyticsType()
                event = ContentTypeEvent(type)
            }
        }

        if (event != null) {
            appEventLogger.logEvent(event)
        }
    }
}
