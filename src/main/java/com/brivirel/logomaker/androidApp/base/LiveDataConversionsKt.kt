package com.brivirel.logomaker.androidApp.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.i0

/**
 * Returns the same instance typed as LiveData, so callers only see the read-only LiveData surface.
 */
fun <T : Any> i0<T>.asLiveData(): LiveData<T> {
    return this
}
