/*
 * Field-less ConnectivityState subtype, shared through INSTANCE, that passes null to its parent
 * constructor.
 */
package com.brivirel.logomaker.androidApp.network.connectivity;

public final class DisconnectedState extends ConnectivityState {
    public static final DisconnectedState INSTANCE = new DisconnectedState();

    public DisconnectedState() {
        super(null);
    }
}
