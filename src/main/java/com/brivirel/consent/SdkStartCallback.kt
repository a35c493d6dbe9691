/*
 * Receives the SDK start result and hands it to ConsentManager. Failure notifies listeners and
 * then runs the callback; success marks the manager initialized first.
 */
package com.brivirel.consent

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class SdkStartCallback(private val callback: () -> Unit): OTCallback {

    override fun onFailure(otErrorResponse: OTResponse) {
        val error = otErrorResponse.responseCode
        val message = otErrorResponse.responseMessage
        ConsentManager.notifyListenersError(ConsentException(error, message))
        callback.invoke()
    }

    override fun onSuccess(otSuccessResponse: OTResponse) {
        // Set before the callback and listener show() so both run with showConsentUi already
        // allowed; on failure it stays false.
        ConsentManager.initialized = true
        callback.invoke()
        ConsentManager.notifyListenersInitialized()
    }
}
