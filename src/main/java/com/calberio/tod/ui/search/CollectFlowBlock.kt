/*
 * Suspending block that collects the flow through an AnimateOnEventCollector.
 */
package com.calberio.tod.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowBlock(
    private val flow: Flow<Any?>,
    private val fragment: TodSearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the coroutine is cancelled.
        flow.collect(AnimateOnEventCollector(scope, fragment))
    }
}
