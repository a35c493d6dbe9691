/*
 * Collects finished purchases into the session context value "transactions", a JSON list of maps
 * with id, state and finish date. Other purchase flows and other event types are ignored. The
 * stored list is read back and compared with the new entry, and it is rewritten only when no
 * identical entry exists.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.util.DateFormatter
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.fromJsonToListOfMaps
import com.brivirel.bigfoot.util.toJson
import com.brivirel.bigfoot.util.toLowerEnglishName
import java.util.Date

/**
 * Handles transaction level event, and put information about transactions in session context.
 */
internal class TransactionEventHandler(sessionStorage: SessionManager) : SessionEventListener {

    private val storage = sessionStorage

    override fun onEvent(event: BaseEvent) {
        when (event) {

            is PurchaseEvent -> {
                when (event.flow) {
                    is PurchaseFlow.FinishedPurchase -> recordTransaction(event.flow, event.createdAt)
                    else -> { /*do nothing*/ }
                }
            }
        }
    }

    /**
     * Method puts information about finished purchase in session context variable "transactions"
     */
    private fun recordTransaction(purchaseFlow: PurchaseFlow.FinishedPurchase, date: Date) {

        // If the value is missing or its parse gives null, an empty list is used.
        val curTransactions = storage.getContextValue("transactions")
            ?.fromJsonToListOfMaps()
            ?.toMutableList()
            ?: mutableListOf()

        val id = purchaseFlow.transactionId

        val state = purchaseFlow.state.toLowerEnglishName()
        // The date is formatted before the comparison below, so two entries match only if their
        // formatted finish dates are equal too.
        val finishDate = DateFormatter.format(date)

        val map = mapOf(
            "id" to id,
            "state" to state,
            "finish_date" to finishDate
        )

        // An entry counts as a duplicate only if all three keys match. The same id with a
        // different state or finish date is stored as a separate entry.
        val alreadyExists = curTransactions.any { TxMap ->
            map.keys.all { key ->

                map[key] == TxMap[key]
            }
        }

        //do not add already existed transactions
        if (alreadyExists) {

            BigFootLog.logInfo("Transaction already recorded")
            return
        }

        curTransactions.add(map)

        val context = "transactions" to curTransactions.toJson()

        storage.addSessionContext(mapOf(context))
    }

}
