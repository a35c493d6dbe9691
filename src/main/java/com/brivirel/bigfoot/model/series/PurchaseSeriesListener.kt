/*
 * Keeps the state of the current purchase in the series as one JSON object under purchase. A
 * started purchase writes a fresh map with the product and start date, which discards any earlier
 * purchase. A finished or failed purchase reads the stored map back, adds a transaction entry and
 * writes it out again. The start event therefore has to come first; without it the transaction is
 * stored on its own. Nested values are themselves JSON strings inside the stored object.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.session.SessionEventListener
import com.brivirel.bigfoot.util.DateFormatter
import com.brivirel.bigfoot.util.fromJsonToMap
import com.brivirel.bigfoot.util.mapToJson
import com.brivirel.bigfoot.util.putIfNotNull
import com.brivirel.bigfoot.util.toLowerEnglishName
import java.util.Date

/**
 * Collects properties of the current purchase series.
 */
internal class PurchaseSeriesListener(private val series: Series) : SessionEventListener {

    override fun onEvent(event: BaseEvent) {
        if (event !is PurchaseEvent) return

        // This when is used as an expression with no else branch, so it must cover every
        // PurchaseFlow. A new flow type has to be added here.
        val purchasePayload = when (event.flow) {
            is PurchaseFlow.StartedPurchase -> {
                startedPurchasePayload(event.createdAt, event.flow)
            }
            is PurchaseFlow.FinishedPurchase -> {
                purchasedPayload(event.createdAt, event.flow)
            }
            is PurchaseFlow.FailedPurchase -> {
                failedPurchasePayload(event.createdAt, event.flow)
            }
        }
        series.attributes[SERIES_KEY_PURCHASE] = purchasePayload.mapToJson()
    }

    /**
     * Keeps the product and start_date already stored, or starts from an empty map if nothing is
     * stored. The transaction entry holds the failure as nested JSON, the state fixed to failed,
     * and the event time as finish_date.
     */
    private fun failedPurchasePayload(date: Date, flow: PurchaseFlow.FailedPurchase) = (series.attributes[SERIES_KEY_PURCHASE]
        ?.let { it.fromJsonToMap() }?.toMutableMap() ?: mutableMapOf())
        .apply {
            this[KEY_TRANSACTION] = (mapOf(
                KEY_FAILURE to (mutableMapOf<String, String>().apply {
                    // The code is passed through toString, so a string value is always handed
                    // over.
                    putIfNotNull(KEY_FAILURE_CODE, flow.code.toString())
                    putIfNotNull(KEY_FAILURE_DESCRIPTION, flow.description)
                }).mapToJson(),
                KEY_TRANSACTION_STATE to "failed",
                KEY_TRANSACTION_FINISH_DATE to DateFormatter.format(date)
            )).mapToJson()
        }

    /**
     * Works like the failure case, but the transaction holds the id and the lower-case name of the
     * state. A later finish or failure replaces the whole transaction entry.
     */
    private fun purchasedPayload(date: Date, flow: PurchaseFlow.FinishedPurchase) = (series.attributes[SERIES_KEY_PURCHASE]
        ?.let { it.fromJsonToMap() }?.toMutableMap() ?: mutableMapOf())
        .apply {
            this[KEY_TRANSACTION] = (mapOf(
                KEY_TRANSACTION_ID to flow.transactionId,
                KEY_TRANSACTION_STATE to flow.state.toLowerEnglishName(),
                KEY_TRANSACTION_FINISH_DATE to DateFormatter.format(date)
            )).mapToJson()
        }

    /**
     * This does not read the stored attributes, so every start begins a new purchase record.
     */
    private fun startedPurchasePayload(date: Date, flow: PurchaseFlow.StartedPurchase) = mapOf(
        KEY_PRODUCT to flow.product.toParams().mapToJson(),
        KEY_START_DATE to DateFormatter.format(date)
    )

    companion object {
        private const val SERIES_KEY_PURCHASE = "purchase"
        private const val KEY_PRODUCT = "product"
        private const val KEY_START_DATE = "start_date"
        private const val KEY_TRANSACTION = "transaction"
        private const val KEY_TRANSACTION_ID = "id"
        private const val KEY_TRANSACTION_STATE = "state"
        private const val KEY_TRANSACTION_FINISH_DATE = "finish_date"
        private const val KEY_FAILURE = "failure"
        private const val KEY_FAILURE_CODE = "code"
        private const val KEY_FAILURE_DESCRIPTION = "description"
    }
}
