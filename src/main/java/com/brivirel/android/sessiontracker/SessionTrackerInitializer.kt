/*
 * ModuleType.getModuleInitializer creates this class by reflection through its no-argument
 * constructor, so @Keep keeps the class under its listed name. initModule then starts the
 * SessionTracker singleton.
 */
package com.brivirel.android.sessiontracker

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.module.ModuleInitializer

/**
 * Session tracker module: starts tracking the app's sessions (ModuleType.SessionTracker).
 */
@Keep
class SessionTrackerInitializer : ModuleInitializer {
    override fun initModule(application: Application, appConfig: AppConfig) {
        SessionTracker.getInstance().init(application)
    }
}
