/*
 * Callback receiving each new non-null ConnectivityState.
 */
package com.brivirel.logomaker.androidApp.network.connectivity;

import androidx.annotation.NonNull;

public interface ConnectivityListener {
    void onStateChanged(@NonNull ConnectivityState stateChanged);

}
