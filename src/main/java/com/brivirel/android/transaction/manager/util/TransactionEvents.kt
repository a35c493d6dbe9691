/*
 * Records developer analytics events about purchase handling through PerformanceTracer, each a
 * DevEvent with a fixed name and, where given, parameters.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.analytics.PerformanceTracer

internal object TransactionEvents {

    fun trackRemoveExistingPurchase(productId: String) {
        PerformanceTracer.recordEvent(
            DevEvent(
                "tm_remove_exist_purchase",
                mapOf("productId" to productId)
            )
        )
    }

    fun trackVerifyResponseError(responseCode: Int) {
        PerformanceTracer.recordEvent(
            DevEvent(
                "tm_verify_response_error",
                mapOf("responseCode" to responseCode.toString())
            )
        )
    }

    fun trackVerifyWrongHash() {
        // Carries no parameters, only the event name.
        PerformanceTracer
            .recordEvent(DevEvent("tm_verify_response_wrong_hash"))
    }
}
