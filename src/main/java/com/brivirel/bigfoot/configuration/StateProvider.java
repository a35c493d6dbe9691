/*
 * Declares a source of ServiceState values, delivered as a Kotlin Flow that collectors observe
 * over time.
 */
package com.brivirel.bigfoot.configuration;

public interface StateProvider {

    public enum ServiceState {
        STARTED,
        MAY_STOP,
        STOPPED
    }

    kotlinx.coroutines.flow.Flow<ServiceState> getState();
}
