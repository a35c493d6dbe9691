/*
 * Singleton that owns the consent SDK instance. start stores the config and starts the SDK,
 * passing observeSession as the completion callback, so session-state events can restart the SDK
 * once the first start finishes. SdkStartCallback sets initialized on success, and showConsentUi
 * does nothing until then. SDK events reach analytics and the ConsentView listeners through
 * eventHandler.
 */
package com.brivirel.consent

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.AppContextHolder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.consent.analytics.ConsentAnalytics
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.lang.ref.WeakReference
import java.util.Locale

object ConsentManager{

    @SuppressLint("StaticFieldLeak")
    private var sdk: OTPublishersHeadlessSDK? = null

    /**
     * Volatile so a write made from the SDK callback is seen by other threads; startSdk resets it
     * on every start.
     */
    @Volatile
    internal var initialized = false
    /**
     * Set by start before the session subscription exists, so onSessionStarted always finds it.
     */
    private lateinit var config: ConsentConfig

    private val analyticsHolder by lazy { ConsentAnalytics() }
    private val analytics get() = analyticsHolder
    /**
     * Views are held weakly, and nothing here removes entries: cleared references stay in the list
     * and are skipped.
     */
    val listeners = mutableListOf<WeakReference<ConsentView>>()

    private val eventHandler = object : ConsentEventListener() {
        override fun onConsentDone() {
            notifyListenersReady()
            analytics.notifyConsentStatusChanged(hasDefaultConsent)
        }

        override fun onShowBanner() {
            analytics.notifyConsentShown()
            notifyListenersBannerShown()
        }

        // Only a dismissal reason of "banner - close" (any case) saves a reject-all consent and
        // runs the done path; listeners hear about every dismissal.
        override fun allSDKViewsDismissed(s: String?) {
            if (s.equals("banner - close", ignoreCase = true)) {
                sdk?.saveConsent("Banner - Reject All")
                onConsentDone()
            }
            notifyListenersDismissed()
        }
    }

    fun start(config: ConsentConfig) {
        this.config = config
        startSdk(config, ::observeSession)
    }

    // Restarts the SDK whenever the session tracker reports state 101.
    private fun observeSession() {
        SessionTracker.getInstance().getStateObservable()
            .filter { it == 101 }
            .subscribe { onSessionStarted(it) }
    }

    fun showConsentUi(isBannerMode: Boolean) {
        if (!initialized) {
            ConsentLogger.log("Module is not initialized yet.")
            return
        }
        // Needs a resumed AppCompatActivity; any other activity type becomes null here and is
        // refused.
        val activity = SessionTracker.getInstance().resumedActivity?.get() as? AppCompatActivity
        if (activity == null) {
            ConsentLogger.log("Unable to start consent screen. Application is not in foreground.")
            return
        }

        if (isBannerMode) {
            sdk?.showBannerUI(activity)
        } else {
            sdk?.setupUI(activity, 0)
        }
    }

    fun startSdk(config: ConsentConfig, callback: () -> Unit = {}) {
        // Each call builds a new SDK object with eventHandler attached, and the UI stays blocked
        // until this start succeeds.
        initialized = false
        sdk = OTPublishersHeadlessSDK(AppContextHolder.requireApplication()).also {
            it.addEventListener(eventHandler)
        }
        val params = OTSdkParams.SdkParamsBuilder
            .newInstance()
            .setOtBannerHeightRatio("full")
            .shouldCreateProfile("false")
            .build()
        sdk!!.startSDK(
            config.appUrl,
            config.appId,
            Locale.getDefault().language,
            params,
            SdkStartCallback(callback)
        )
    }

    /**
     * True only for status exactly 1; when there is no SDK the status is null, so the result is
     * false.
     */
    fun isConsentGranted(id: String): Boolean {
        return sdk?.getConsentStatusForGroupId(id) == 1
    }

    val hasDefaultConsent: Boolean
        get() = isConsentGranted("C0019")

    fun isBannerShown(): Boolean {
        return sdk?.isBannerShown(AppContextHolder.requireApplication()) == 1
    }

    /**
     * Ignores the emitted value and restarts with the stored config, using the empty default
     * callback.
     */
    private fun onSessionStarted(integer: Int?) {
        startSdk(config)
    }

    /**
     * Each notify method walks the listeners and calls one ConsentView method on views that have
     * not been collected.
     */
    fun notifyListenersReady() {
        for (view in listeners) {
            val consentView = view.get()
            if (consentView == null) continue
            consentView.showPreferenceCenter()
        }
    }

    fun notifyListenersDismissed() {
        for (view in listeners) {
            val consentView = view.get()
            if (consentView == null) continue
            consentView.onDismiss()
        }
    }

    fun notifyListenersError(error: ConsentException?) {
        for (view in listeners) {
            val consentView = view.get()
            if (consentView == null) continue
            consentView.setListener(error)
        }
    }

    fun notifyListenersInitialized() {
        for (view in listeners) {
            val consentView = view.get()
            if (consentView == null) continue
            consentView.show()
        }
    }


    fun notifyListenersBannerShown() {
        for (view in listeners) {
            val consentView = view.get()
            if (consentView == null) continue
            consentView.onBannerShown()
        }
    }
}
