/*
 * Tracks whether the system dark theme is on and refreshes help content through HelpManager when
 * that setting changes. The remembered flag is first set in onCreate and then rechecked on
 * configuration changes, on each start command, and on every activity-state event from
 * SessionTracker whose first element is 100. The subscription made in onCreate is kept in
 * disposable and released in onDestroy. The companion's start and stop calls log failures through
 * WebStorage instead of throwing to the caller.
 */
package com.brivirel.android.web

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import android.util.Pair
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.web.help.HelpManager
import com.brivirel.android.web.utils.isDarkTheme
import io.reactivex.disposables.Disposable

class AppConfigurationListenerService : Service() {

    /**
     * Assigned only in onCreate; onDestroy depends on that having run, since lateinit access would
     * otherwise throw.
     */
    private lateinit var disposable: Disposable
    private var nightMode = false

    companion object ServiceControl {

        // 100 is the activity "created" state
        private fun isCreatedState(activityState: Pair<*, *>): Boolean {
            // A first element that is not an Int casts to null, so the comparison is false and the
            // event is filtered out.
            return (activityState.first as? Int == 100)
        }

        private fun onActivityStateChanged(
            appListenerService: AppConfigurationListenerService,
            ignored: Pair<*, *>
        ) {
            // The event itself is not read; any matching event just triggers a recheck.
            appListenerService.checkNightMode()
        }

        fun start(app: Application) {
            try {
                app.startService(Intent(app, AppConfigurationListenerService::class.java))
            } catch (t: Throwable) {
                WebStorage.logError(t)
            }
        }

        fun stop(app: Application) {
            try {
                app.stopService(Intent(app, AppConfigurationListenerService::class.java))
            } catch (t: Throwable) {
                WebStorage.logError(t)
            }
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        checkNightMode()
    }

    override fun onCreate() {
        super.onCreate()
        // Sets the baseline, so later checks refresh only when the theme differs from its state at
        // creation.
        nightMode = isDarkTheme()
        logMessage("configuration listener service started, night mode: $nightMode")

        disposable = SessionTracker.getInstance()
            .activityObservable
            .filter(::isCreatedState)
            .subscribe { onActivityStateChanged(this, it) }
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        checkNightMode()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun checkNightMode() {
        val nightModeEnabled = isDarkTheme()
        // Refreshes once per change: with false stored and dark theme now on, the flag becomes
        // true and help refreshes, and later calls that also see true return here.
        if (nightMode == nightModeEnabled) return
        nightMode = nightModeEnabled

        logMessage("night mode changed to $nightModeEnabled")
        HelpManager.refreshHelpContent()
    }

    private fun logMessage(message: String) = WebStorage.logInfo(message)
}
