/*
 * A LiveData that gives each value to an observer only once: setValue raises a pending flag, and
 * the wrapped observer forwards a value only if it can clear that flag.
 */
package com.brivirel.sos.core.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first one to clear the flag receives the value.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, { bool -> if (pending.compareAndSet(true, false)) observer.onChanged(bool) })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
