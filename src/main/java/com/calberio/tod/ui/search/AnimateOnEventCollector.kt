/*
 * Collects Event values and, when an event's peeked content is true, asks the fragment's view
 * model to animate to the user position.
 */
package com.calberio.tod.ui.search

import com.calberio.sdk.result.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AnimateOnEventCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: TodSearchFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be an Event holding a Boolean, or these casts throw.
        value as Event<*>
        if (value.peekContent() as Boolean) {
            fragment.viewModel.animateToUserPosition()
        }
    }
}
