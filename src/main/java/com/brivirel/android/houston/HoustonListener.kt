/*
 * Callback for a config of type T. onUpdate receives a parsed value, and setValue receives a value
 * together with an ldTrackId.
 */
package com.brivirel.android.houston

/**
 * Receives parsed config values, the current raw value and failures.
 */
interface HoustonListener<T> {
    fun onUpdate(value: T)

    fun setValue(ldTrackId: String, value: T)

    /**
     * Hands over the engine so the listener can force the reserve config after a delay.
     */
    fun register(toRun: TimestampListener)
}
