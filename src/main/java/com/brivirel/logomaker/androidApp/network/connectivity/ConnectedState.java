/*
 * Connected variant of ConnectivityState that records whether internet is reachable; equality,
 * hashing and text output depend only on hasInternet.
 */
package com.brivirel.logomaker.androidApp.network.connectivity;

import androidx.annotation.NonNull;

/**
 * Network connected.
 */
public final class ConnectedState extends ConnectivityState {
    public final boolean hasInternet;

    public ConnectedState(boolean hasInternet) {
        super(null);
        this.hasInternet = hasInternet;
    }

    public final boolean getHasInternet() {
        return hasInternet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectedState)) return false;

        ConnectedState that = (ConnectedState) o;

        // Two instances with the same flag are equal, so callers can compare states by value.
        return hasInternet == that.hasInternet;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, keeping equal objects on equal hash codes.
        return hasInternet ? 1 : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConnectedState(hasInternet=" + hasInternet + ")";
    }

}
