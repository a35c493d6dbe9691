package com.brivirel.bigfoot.configuration

import java.util.Locale

/**
 * Application Environment
 */
enum class Environment {
    PRODUCTION, DEVELOPMENT;

    /**
     * Name of the current application environment
     * * [Environment.PRODUCTION] returns "production"
     * * [Environment.DEVELOPMENT] returns "development"
     */
    fun environmentName(): String {
        // Locale.ENGLISH keeps lowercasing independent of the device locale. For example, a
        // Turkish locale would otherwise change the "I" in names.
        return name.lowercase(Locale.ENGLISH)
    }
}
