/*
 * Delivers one-shot values through LiveData. setValue raises a pending flag, and the wrapped
 * observer forwards a value only if it is the one that clears that flag.
 */
package com.calberio.sdk.data.commons

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each value set once, to one observer: a configuration change does not
 * deliver it again. [call] signals without a value.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True between a setValue and its first delivery. It is shared by all observers, so only the
     * first one to run receives each value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A replay after a configuration change finds the flag already cleared and is dropped.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before super.setValue, because that call dispatches to active observers at once
        // and they test the flag.
        pending.set(true)
        super.setValue(value)
    }

    /** Signals the observer without a value. */
    @MainThread
    fun call() {
        // Goes through setValue, so the flag is raised and the observer receives null.
        value = null
    }
}
