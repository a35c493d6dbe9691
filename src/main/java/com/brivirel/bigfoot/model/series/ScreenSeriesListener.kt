/*
 * Records the screen lifecycle in the series. It stores the marketing context of any shown screen.
 * For offer screens and cancel surveys it keeps a separate JSON record for each type, holding the
 * screen id, the shown date and, once the same screen closes, the closed date. A shown event
 * starts a fresh record, while a closed event adds the closed date to the stored record. For
 * cancel surveys, a second shown event does not replace a record that already exists.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType
import com.brivirel.bigfoot.model.events.ScreenFlow
import com.brivirel.bigfoot.model.events.ScreenFlowEvent
import com.brivirel.bigfoot.session.SessionEventListener
import com.brivirel.bigfoot.util.DateFormatter
import com.brivirel.bigfoot.util.fromJsonToMap
import com.brivirel.bigfoot.util.mapToJson
import java.util.Date

/**
 * Collects properties of the current screen series.
 */
internal class ScreenSeriesListener(private val series: Series) : SessionEventListener {

    override fun onEvent(event: BaseEvent) {
        if (event !is ScreenFlowEvent) return

        when (event.flow) {
            is ScreenFlow.ShownFlow -> {
                // Empty contexts are skipped, so an earlier non-empty context stays in place.
                event.flow.marketingContext
                    .takeIf { it.isNotEmpty() }
                    ?.let { series.attributes[KEY_SCREEN_MARKETING_CONTEXT] = it.mapToJson() }
            }
            else -> Unit
        }

        // Other event types stop here, after only the marketing context step.
        val seriesKey = when (event.type) {
            EventType.OFFER_SCREEN -> SERIES_KEY_PAYWALL
            EventType.CANCEL_SURVEY -> SERIES_KEY_CANCEL_SURVEY
            else -> return
        }

        // Get stored params for current screen type
        series.attributes[seriesKey]
            ?.let { it.fromJsonToMap() }
            .let { attrs ->
                if (attrs != null && !shouldUpdateSeries(event)) return
                // This is reached when nothing is stored yet or when shouldUpdateSeries allows an
                // overwrite. For example, if cancel survey cancel1 is shown and then cancel2 is
                // shown, the second event returns above and cancel1 stays.
                series.attributes[seriesKey] = (buildScreenPayload(event.flow, event.createdAt, attrs)).mapToJson()
            }
    }

    private fun buildScreenPayload(flow: ScreenFlow, date: Date, attrs: Map<String, String>?) = when (flow) {
        is ScreenFlow.ShownFlow -> {
            mapOf(
                KEY_SCREEN_ID to flow.screenId,
                KEY_SHOWN_DATE to DateFormatter.format(date)
            )
        }
        is ScreenFlow.ClosedFlow -> {
            (attrs?.toMutableMap() ?: mutableMapOf()).apply {
                // If the ids do not match, the stored record is written back unchanged. For
                // example, a record for screen A that receives a close for screen B gets no
                // closed_date.
                if (this[KEY_SCREEN_ID] == flow.screenId) {
                    this[KEY_CLOSED_DATE] = DateFormatter.format(date)
                }
            }
        }
    }

    private fun shouldUpdateSeries(event: ScreenFlowEvent) = when (event.type) {
        // We do not want to overwrite cancel_survey params with existing attrs.
        // Normally, they should not be filled at this moment.
        // But an incorrect flow, for example, ShowFlow(cancel1) -> ShowFlow(cancel2) -> ...
        // leads to a change of params in the middle of the flow
        EventType.CANCEL_SURVEY -> event.flow !is ScreenFlow.ShownFlow
        else -> true
    }

    companion object {
        private const val SERIES_KEY_PAYWALL = "offer_screen"
        private const val SERIES_KEY_CANCEL_SURVEY = "cancel_survey"
        private const val KEY_SCREEN_MARKETING_CONTEXT = "marketing_context"
        private const val KEY_SCREEN_ID = "screen_id"
        private const val KEY_SHOWN_DATE = "shown_date"
        private const val KEY_CLOSED_DATE = "closed_date"
    }
}
