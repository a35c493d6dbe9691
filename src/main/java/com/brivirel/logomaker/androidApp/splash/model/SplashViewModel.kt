/*
 * Turns the repository's readiness flow into LiveData that only ever emits true, because false
 * values are dropped.
 */
package com.brivirel.logomaker.androidApp.splash.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigRepository
import kotlinx.coroutines.flow.filter

class SplashViewModel(
    houstonConfigHolder: HoustonConfigRepository
) : ViewModel() {

    /**
     * Observers receive nothing until the flow emits true. Collection runs in viewModelScope's
     * context while the LiveData has active observers.
     */
    val isInitialized: LiveData<Boolean> = houstonConfigHolder.readyFlow
        .filter { it }
        .asLiveData(viewModelScope.coroutineContext)
}
