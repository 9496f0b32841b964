/*
 * Suspending block that collects the flow through CollectFlowBlock only while the owner's
 * lifecycle is at least the given state.
 */
package com.calberio.tod.ui.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RepeatCollectBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val fragment: TodSearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels collection when the lifecycle falls below state and restarts
        // it on return, suspending until the lifecycle is destroyed.
        owner.repeatOnLifecycle(state, CollectFlowBlock(flow, fragment))
    }
}
