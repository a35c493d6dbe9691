/*
 * Builds analytics events for screen, purchase and validation flows and routes each one through a
 * private helper. That helper first hands the event to the optional series, then passes a labelled
 * version to the session manager through the facade. Each public method only picks the event class
 * and flow variant, and none keeps state.
 */
package com.brivirel.bigfoot

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.BillingValidationEvent
import com.brivirel.bigfoot.model.events.CancelSurveyEvent
import com.brivirel.bigfoot.model.events.OfferScreenEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.ScreenFlow
import com.brivirel.bigfoot.model.events.withLabel
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.model.series.Series

object BigFootEvents {
    /**
     * Track close screen.
     *
     * @param screenId screen identifier.
     */
    fun trackScreen(screenId: String, label: String?, series: Series?) {
        // Pairs CancelSurveyEvent with a ClosedFlow carrying only the screen id.
        val event: BaseEvent = CancelSurveyEvent(ScreenFlow.ClosedFlow(screenId))
        track(series, event, label)
    }

    /**
     * Track close screen.
     *
     * @param screenId screen identifier.
     */
    fun trackScreenWithContext(
        screenId: String, marketingContext: Map<String, String>, label: String?, series: Series?
    ) {
        // Same event class as trackScreen, but with a ShownFlow that also carries the marketing
        // context map.
        val event: BaseEvent = CancelSurveyEvent(ScreenFlow.ShownFlow(screenId, marketingContext))
        track(series, event, label)
    }

    /**
     * The series receives the event as built, without the label; a null series skips that step,
     * yet the facade call still runs.
     */
    private fun track(series: Series?, event: BaseEvent, label: String?) {
        series?.track(event)
        BigFootFacade.logEvent(event.withLabel(label))
    }

    /**
     * Track opened screen.
     *
     * @param screenId screen identifier.
     */
    fun trackScreenView(screenId: String, label: String?, series: Series?) {
        // OfferScreenEvent with ClosedFlow, the screen view counterpart to the CancelSurveyEvent
        // in trackScreen.
        val event: BaseEvent = OfferScreenEvent(ScreenFlow.ClosedFlow(screenId))
        track(series, event, label)
    }

    /**
     * Track opened screen.
     *
     * @param screenId screen identifier.
     */
    fun trackScreenViewWithContext(
        screenId: String, marketingContext: Map<String, String>, label: String?, series: Series?
    ) {
        // OfferScreenEvent with a ShownFlow carrying the marketing context.
        val event: BaseEvent = OfferScreenEvent(ScreenFlow.ShownFlow(screenId, marketingContext))
        track(series, event, label)
    }

    /**
     * Track failed purchase.
     *
     * @param orderId Order ID
     */
    fun trackTransaction(
        orderId: Int,
        source: String?,
        label: String?,
        series: Series?,
    ) {
        // The numeric order id and optional source go into a FailedPurchase flow.
        val event: BaseEvent = PurchaseEvent(PurchaseFlow.FailedPurchase(orderId, source))
        track(series, event, label)
    }

    /**
     * Track completed order.
     */
    fun trackTransactionState(
        transactionId: String,
        state: PurchaseFlow.FinishedPurchase.TransactionState,
        label: String?,
        series: Series?,
    ) {
        // FinishedPurchase takes a string transaction id and its TransactionState.
        val event: BaseEvent = PurchaseEvent(PurchaseFlow.FinishedPurchase(transactionId, state))
        track(series, event, label)
    }

    /**
     * Track started purchase process.
     */
    fun trackProduct(product: PurchaseFlow.StartedPurchase.ProductDetails, label: String?, series: Series?) {
        val event: BaseEvent = PurchaseEvent(PurchaseFlow.StartedPurchase(product))
        track(series, event, label)
    }

    /**
     * Track user validation event.
     */
    fun trackValidation(
        validation: Validation,
        user: BigFootBillingUser,
        label: String?,
        series: Series?,
    ) {
        // Validation and user go straight into BillingValidationEvent, with no flow wrapper.
        val event: BaseEvent = BillingValidationEvent(validation, user)
        track(series, event, label)
    }
}
