/*
 * Installs modules for an AppConfig and emits each module's beforeInit and afterInit events on
 * Platforms.subject around its initializer. Also checks whether houston is set and whether every
 * platform entry's configs all have adjust.
 */
package com.brivirel.android.config

import android.app.Application
import com.brivirel.android.AppContextHolder
import com.brivirel.android.Platforms
import com.brivirel.android.module.ModuleType

/**
 * Initializes [module] with [this] configuration if the module has an initializer.
 * Fires event [ModuleType.beforeInit] before initialization and [ModuleType.afterInit] after initialization
 */
@JvmOverloads
fun AppConfig.installModule(
    module: ModuleType,
    application: Application = AppContextHolder.requireApplication()
) {
    val moduleInitializer = module.moduleInitializer
    // Modules without an initializer are skipped entirely, so neither event is emitted for them.
    if (moduleInitializer != null) {
        Platforms.subject.onNext(module.beforeInit)
        moduleInitializer.initModule(application, this)
        Platforms.subject.onNext(module.afterInit)
    }
}

fun AppConfig.installModules(vararg modules: ModuleType) {
    // Modules are installed in argument order, each with the default application from
    // AppContextHolder.
    modules.forEach { module ->
        installModule(module)
    }
}

fun AppConfig.hasStoredValue(): Boolean = houston != null

fun RootConfig.hasAllConfigsEnabled(): Boolean {
    // A null or empty entry list counts as not enabled. An entry with no configs also fails, so
    // all() over an empty config list cannot pass it.
    val platformEntries = platformEntries ?: return false
    if (platformEntries.isEmpty()) return false

    return platformEntries.all { entry ->
        entry.configs.isNotEmpty() && entry.configs.all { it.hasAdjust() }
    }
}
