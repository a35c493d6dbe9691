/*
 * Holds the dashboard's current search query and mirrors connectivity state into LiveData for the
 * UI. The view model registers itself with the monitor at construction and receives state changes
 * through onStateChanged. It removes that listener in onCleared, so registration lasts exactly as
 * long as the view model.
 */
package com.brivirel.logomaker.androidApp.dashboard.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchQuery
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityListener
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityMonitor
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityState

/**
 * The view model for connectivity state and search string.
 */
internal class DashboardConnectivityViewModel(
    private val connectivityProvider: ConnectivityMonitor
) : ViewModel(), ConnectivityListener {

    private val dashboardResult: MutableLiveData<SearchQuery?> = MutableLiveData(null)
    fun getDashboardResult(): LiveData<SearchQuery?> = dashboardResult

    /**
     * Seeded with the monitor's current state so observers get a value before the first callback
     * arrives.
     */
    private val _connectivityState = MutableLiveData(connectivityProvider.getState())
    private val connectivityStateLive: LiveData<ConnectivityState> = _connectivityState
    fun getConnectivityState(): LiveData<ConnectivityState> = connectivityStateLive

    init {
        connectivityProvider.addListener(this)
    }

    fun setDashboardResult(query: SearchQuery?) {
        // Uses setValue, so callers must be on the main thread; passing null clears the query.
        dashboardResult.value = query
    }

    override fun onStateChanged(state: ConnectivityState) {
        // Also uses setValue, so the monitor must deliver callbacks on the main thread.
        _connectivityState.value = state
    }

    override fun onCleared() {
        super.onCleared()
        connectivityProvider.removeListener(this)
    }
}
