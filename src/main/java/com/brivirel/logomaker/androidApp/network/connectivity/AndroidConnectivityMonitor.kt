/*
 * Watches the default network and reports changes to listeners. The system callback is registered
 * when the first listener is added and unregistered when the last one is removed. Each callback
 * event posts to the main looper, where getState recomputes the current state and sends it to
 * every listener.
 */
package com.brivirel.logomaker.androidApp.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * ConnectivityMonitor over the system ConnectivityManager. Listeners are called on the main thread.
 */
class AndroidConnectivityMonitor(context: Context) : ConnectivityMonitor {

    private val manager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = CopyOnWriteArrayList<ConnectivityListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ensures the callback is registered at most once at a time. It is read and written only
     * inside the synchronized add and remove methods.
     */
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners()
        override fun onLost(network: Network) = notifyListeners()
        override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) =
            notifyListeners()
    }

    @Suppress("DEPRECATION")
    override fun getState(): ConnectivityState {
        val network = manager.activeNetwork
        val info = manager.activeNetworkInfo
        // Any missing piece counts as disconnected. When the network is connected but its
        // capabilities are unavailable, the internet capability is taken as true.
        if (network == null || info == null || !info.isConnected) return DisconnectedState.INSTANCE
        val caps = manager.getNetworkCapabilities(network)
        return ConnectedState(caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: true)
    }

    @Synchronized
    override fun addListener(listener: ConnectivityListener) {
        listeners.addIfAbsent(listener)
        if (!registered) {
            manager.registerDefaultNetworkCallback(callback)
            registered = true
        }
    }

    @Synchronized
    override fun removeListener(listener: ConnectivityListener) {
        listeners.remove(listener)
        if (listeners.isEmpty() && registered) {
            manager.unregisterNetworkCallback(callback)
            registered = false
        }
    }

    private fun notifyListeners() {
        // The event's own network is not used; the state is read again when the posted block runs.
        // Several quick events can therefore each deliver the latest state.
        mainHandler.post {
            val state = getState()
            listeners.forEach { it.onStateChanged(state) }
        }
    }
}
