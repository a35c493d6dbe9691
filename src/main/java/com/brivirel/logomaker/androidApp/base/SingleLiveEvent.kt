/*
 * setValue raises a flag that the wrapped observer clears on delivery, so re-observing, such as
 * after a configuration change, does not replay the old value.
 */
package com.brivirel.logomaker.androidApp.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// LiveData that delivers each newly set value only once, to a single observer
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A second observe call throws IllegalStateException, because only one wrapper can consume
        // the flag.
        check(!hasObservers()) {
            "Multiple observers registered but only one will be notified of changes."
        }

        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super.setValue, so the synchronous dispatch already sees it as
        // pending.
        pending.set(true)
        super.setValue(value)
    }
}
