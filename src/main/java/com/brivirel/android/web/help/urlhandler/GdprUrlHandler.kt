package com.brivirel.android.web.help.urlhandler

import android.content.Context
import com.brivirel.android.web.help.HelpManager
import com.brivirel.consent.ConsentManager

class GdprUrlHandler : UrlHandler {

    companion object {
        /**
         * True only when the consent banner has been shown and the user is neither paid nor
         * limiting ad tracking.
         */
        fun shouldShowConsent() = ConsentManager.isBannerShown() && !HelpManager.isPaidUser() && !HelpManager.isLimitAdTracking()
    }

    override fun handle(context: Context, url: String) {
        ConsentManager.showConsentUi(true)
    }

    override fun canHandle(context: Context, url: String): Boolean {
        return "screen://gdpr.me" == url
    }
}
