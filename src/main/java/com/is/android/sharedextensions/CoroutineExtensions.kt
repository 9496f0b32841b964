package com.`is`.android.sharedextensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow

/**
 * Conflation drops values that arrive during the delay, so at most one value is emitted per
 * delayMillis, always the latest available.
 */
fun <T> Flow<T>.throttleLatest(delayMillis: Long): Flow<T> {
    val conflatedFlow = conflate() // Skip previous values if collector is too slow
    return flow {
        conflatedFlow.collect { value ->
            emit(value) // Emit latest value
            delay(delayMillis) // Wait delayMillis before accepting next value
        }
    }
}
