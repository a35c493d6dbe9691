/*
 * Package-private constructor: only classes in this package can subclass this abstract state.
 */
package com.brivirel.logomaker.androidApp.network.connectivity;

/**
 * Network state reported by a ConnectivityMonitor: ConnectedState or DisconnectedState.
 */
public abstract class ConnectivityState {
    ConnectivityState(Object marker) {
    }
}
