/*
 * Wires the help screen into the app on refresh: each call builds a new HelpActivityCallbacks,
 * registers it for activity lifecycle events, and installs it with the mail subject string in the
 * HelpManager configuration.
 */
package com.brivirel.logomaker.androidApp.platforms.help

import android.app.Application
import com.brivirel.android.web.help.HelpConfig
import com.brivirel.android.web.help.HelpManager
import com.brivirel.logomaker.androidApp.base.BaseCallback
import com.brivirel.logo.maker.R

class HelpCenter(
    appContext: Application
) : BaseCallback {

    private val appContext: Application = appContext

    override fun refresh() {
        val helpActivityCallbacks = HelpActivityCallbacks(appContext)

        appContext.registerActivityLifecycleCallbacks(
            helpActivityCallbacks
        )

        // The same instance goes to both places, so the page reads the padding that the lifecycle
        // hooks track.
        HelpManager.updateConfiguration(
            HelpConfig(
                mailSubject = appContext.getString(R.string.help_mail_subject),
                helpScriptInterface = helpActivityCallbacks
            )
        )

    }

}
