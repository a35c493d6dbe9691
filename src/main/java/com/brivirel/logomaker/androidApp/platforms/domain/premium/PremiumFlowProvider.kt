/*
 * A StateFlow always holds a current value, so a new collector sees the latest premium state at
 * once.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.premium

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes premium state as a coroutine flow of Boolean values.
 */
interface PremiumFlowProvider {
    val premiumFlow: StateFlow<Boolean>
}
