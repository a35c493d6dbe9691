/*
 * Forwards events to the session manager and sets it up once per process; the application holder's
 * state decides whether setup has already run.
 */
package com.brivirel.bigfoot

import android.app.Application
import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.configuration.DefaultBigFootLifecycle
import com.brivirel.bigfoot.configuration.StateProvider
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.session.BigFootSessionManager
import com.brivirel.bigfoot.util.BigFootLog

object BigFootFacade {
    fun logEvent(event: BaseEvent) {
        BigFootSessionManager.track(event)
    }

    fun initialize(config: BigFootConfig, application: Application) {
        initializeWith(config, DefaultBigFootLifecycle(), application)
    }

    fun initializeWith(config: BigFootConfig, lifecycle: StateProvider, application: Application) {
        // A second call only logs, so its config and lifecycle are ignored.
        if (AppHolder.isInitialized()) {
            BigFootLog.logInfo("BigFoot sdk already initialized")
        } else {
            AppHolder.init(application)
            // The holder is set before the session manager, so isInitialized is already true while
            // the manager is being set up.
            BigFootSessionManager.init(config, lifecycle)
        }
    }

    fun setDebug(enabled: Boolean) {
        BigFootSessionManager.isMuted = enabled
    }
}
