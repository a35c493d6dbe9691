// Stand-in for the OneTrust CMP headless SDK (the SDK is not served here): it starts without a
// network fetch, shows a plain banner with "Accept all" and "Reject all", keeps the choice on the
// device and reports it to the registered event listeners.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.concurrent.CopyOnWriteArrayList

class OTPublishersHeadlessSDK(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<OTEventListener>()

    fun addEventListener(listener: OTEventListener) {
        listeners.add(listener)
    }

    fun startSDK(
        domainUrl: String?,
        domainId: String?,
        languageCode: String?,
        params: OTSdkParams?,
        callback: OTCallback
    ) {
        if (domainUrl.isNullOrBlank() || domainId.isNullOrBlank()) {
            callback.onFailure(OTResponse("OneTrust", ERROR_CODE, "Domain URL and domain id are required"))
        } else {
            prefs.edit().putString(KEY_DOMAIN, "$domainUrl/$domainId/$languageCode").apply()
            callback.onSuccess(OTResponse("OneTrust", SUCCESS_CODE, "SDK started"))
        }
    }

    fun showBannerUI(activity: AppCompatActivity) {
        prefs.edit().putBoolean(KEY_BANNER_SHOWN, true).apply()
        showChoice(activity, banner = true)
        listeners.forEach { it.onShowBanner() }
    }

    /** Any UI type opens the preference center, which offers the same two choices. */
    fun setupUI(activity: AppCompatActivity, uiType: Int) {
        showChoice(activity, banner = false)
        listeners.forEach { it.onShowPreferenceCenter() }
    }

    private fun showChoice(activity: AppCompatActivity, banner: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle("Privacy choices")
            .setMessage("Allow data processing for analytics and personalisation?")
            .setCancelable(false)
            .setPositiveButton("Accept all") { _, _ -> choose(true, banner) }
            .setNegativeButton("Reject all") { _, _ -> choose(false, banner) }
            .show()
    }

    private fun choose(accept: Boolean, banner: Boolean) {
        saveConsent(if (accept) ACCEPT_ALL else REJECT_ALL)
        listeners.forEach {
            when {
                banner && accept -> it.onBannerClickedAcceptAll()
                banner -> it.onBannerClickedRejectAll()
                accept -> it.onPreferenceCenterAcceptAll()
                else -> it.onPreferenceCenterRejectAll()
            }
            if (banner) it.onHideBanner() else it.onHidePreferenceCenter()
            it.allSDKViewsDismissed(if (accept) ACCEPT_ALL else REJECT_ALL)
        }
    }

    /** Records a choice for every group: an "Accept All" interaction grants, any other denies. */
    fun saveConsent(interactionType: String) {
        // One status covers every group here, so getConsentStatusForGroupId gives the same answer
        // whatever its groupId. The OneTrust SDK keeps consent for each category separately.
        val status = if (interactionType.endsWith("Accept All", ignoreCase = true)) 1 else 0
        prefs.edit().putInt(KEY_STATUS, status).apply()
    }

    /** 1 granted, 0 denied, -1 while no choice has been made. */
    fun getConsentStatusForGroupId(groupId: String): Int = prefs.getInt(KEY_STATUS, -1)

    /** 1 once the banner has been shown on this device, else 0. */
    fun isBannerShown(context: Context): Int = if (prefs.getBoolean(KEY_BANNER_SHOWN, false)) 1 else 0

    private companion object {
        const val PREFS = "onetrust_consent"
        const val KEY_DOMAIN = "domain"
        const val KEY_STATUS = "group_status"
        const val KEY_BANNER_SHOWN = "banner_shown"
        const val ACCEPT_ALL = "Banner - Accept All"
        const val REJECT_ALL = "Banner - Reject All"
        const val SUCCESS_CODE = 200
        const val ERROR_CODE = 400
    }
}
