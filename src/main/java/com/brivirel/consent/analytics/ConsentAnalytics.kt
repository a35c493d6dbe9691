/*
 * Forwards banner-shown and status-changed events to a service created lazily on first use. Events
 * are dropped when that service is null.
 */
package com.brivirel.consent.analytics

/**
 * Consent analytics events
 */
internal class ConsentAnalytics {

    private val serviceHolder by lazy { BigFootConsent.provider.createConsent() }
    private val service: BigFootConsent? get() = serviceHolder

    fun notifyConsentShown() {
        service?.consentShown()
    }

    fun notifyConsentStatusChanged(isGranted: Boolean) {
        service?.consentStatusChanged(isGranted)
    }
}
