package com.brivirel.logomaker.androidApp.platforms.domain.premium;

import kotlinx.coroutines.flow.d0;

/**
 * Exposes premium state as a coroutine flow of Boolean values.
 */
public interface PremiumFlowProvider {
    d0<Boolean> getPremiumFlow();
}
