/*
 * Returns the same mutable live data object, typed as read-only LiveData.
 */
package com.brivirel.logomaker.androidApp.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T : Any> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
