/*
 * Builds a purchase event named after its flow stage, with parameters chosen by flow type: product
 * details, transaction data or error data.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.toLowerEnglishName

class PurchaseEvent(val flow: PurchaseFlow) : BaseEvent(name = flow.name) {

    override val type: EventType = EventType.PURCHASE

    init {
        // Started copies toParams straight into params, not through addParam.
        when (flow) {
            is PurchaseFlow.StartedPurchase -> params.putAll(flow.product.toParams())
            is PurchaseFlow.FinishedPurchase -> {
                addParam("transaction_id", flow.transactionId)
                addParam("transaction_state", flow.state.toLowerEnglishName())
            }
            is PurchaseFlow.FailedPurchase -> {
                addParam("error_code", flow.code.toString())
                addParam("error_description", flow.description)
            }
        }
    }

}
