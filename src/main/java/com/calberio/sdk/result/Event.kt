/*
 * Wraps a LiveData value so that an observer replaying it after a configuration change does not
 * act on it twice.
 */
package com.calberio.sdk.result

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** A value delivered once through LiveData: [getContentIfNotHandled] gives it the first time only. */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The first call sets hasBeenHandled and returns the content. Every later call, from any
     * observer, returns null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, handled or not. */
    fun peekContent(): T = content
}

/** Observes the events of this LiveData and passes on each one not yet handled. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    // A null event and an event already handled are both skipped.
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
}
