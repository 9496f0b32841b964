/*
 * A suspending wait on a LiveData. It observes forever until a value passes the predicate, then
 * detaches the observer and resumes the caller with that value.
 */
package com.`is`.android.sharedextensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Waits (on the main thread) for the first value of this LiveData, the current one included,
 * that [predicate] accepts, and returns it.
 */
suspend fun <T> LiveData<T>.getNextValue(predicate: (T?) -> Boolean): T? =
    suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                if (predicate(value)) {
                    // The observer is removed before resuming, so later values never reach the
                    // predicate. isActive is false once the coroutine is cancelled or resumed, so
                    // resume runs at most once.
                    removeObserver(this)
                    if (continuation.isActive) continuation.resume(value)
                }
            }
        }
        // observeForever delivers the current value at once when one is set, which is how a value
        // already present can end the wait.
        observeForever(observer)
        // Cancelling the wait also removes the observer, so an abandoned wait leaves nothing
        // registered.
        continuation.invokeOnCancellation { removeObserver(observer) }
    }
