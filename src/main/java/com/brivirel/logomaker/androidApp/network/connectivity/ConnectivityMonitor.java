/*
 * Contract for a source that reports the current ConnectivityState and keeps a set of listeners.
 */
package com.brivirel.logomaker.androidApp.network.connectivity;

import androidx.annotation.NonNull;

public interface ConnectivityMonitor {
    @NonNull
    ConnectivityState getState();

    void addListener(@NonNull ConnectivityListener listener);

    void removeListener(@NonNull ConnectivityListener listener);

}
