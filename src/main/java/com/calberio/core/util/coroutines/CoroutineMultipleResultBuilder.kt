/*
 * Collects result builders through task and runs them in one coroutine launched on the given
 * scope, either awaiting them all together or in list order. Each task block configures its own
 * CoroutineResultBuilder, so every task call must come before build. The build method sets the
 * loading flag and starts every request against one shared job. It sends a failure to the failing
 * request's callException and finally posts false to loading.
 */
package com.calberio.core.util.coroutines

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * A builder that can trigger multiple requests that retrieve their results asynchronously.
 */
@CoroutineUseCaseBuilderMarker
class CoroutineMultipleResultBuilder : BaseCoroutineUseCaseBuilder {

    /**
     * Kept in the order task was called. The build method takes its context from the first entry
     * and pairs indexes with the deferred list.
     */
    private val requests: MutableList<CoroutineResultBuilder<*>> = mutableListOf()

    /**
     * Creates a task for the invoking builder.
     */
    fun <T> task(block: (CoroutineResultBuilder<T>) -> Unit) {
        val builder = CoroutineResultBuilder<T>()
        // The block runs before the builder is stored, so the list holds only configured builders.
        block(builder)
        requests.add(builder)
    }

    internal fun build(
        scope: CoroutineScope,
        job: Job?,
        loading: MutableLiveData<Boolean>?,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        runTogether: Boolean
    ): Job {
        // Without a caller job, a new Job is shared by this launch and every request.
        val supervisorJob = job ?: Job()
        loading?.value = true
        // The call to first() throws NoSuchElementException when no task was added.
        return scope.launch(requests.first().requestContext + supervisorJob + exceptionHandler()) {
            val deferredRequests = requests.map { it.buildAsync(this, supervisorJob) }
            if (runTogether) {
                try {
                    deferredRequests.awaitAll()
                } catch (e: Exception) {
                    // The awaitAll call gives no index, so the first cancelled deferred is treated
                    // as the failing one. When none is cancelled, indexOfFirst returns -1, and the
                    // coercion turns it into index 0.
                    val failed = deferredRequests.indexOfFirst { it.isCancelled }.coerceAtLeast(0)
                    requests[failed].callException(scope, supervisorJob, e, coroutineExceptionHandler)
                }
            } else {
                // Run the requests one after another, stopping at the first unsuccessful one
                for (i in deferredRequests.indices) {
                    val deref = deferredRequests[i]
                    try {
                        // The map above has already started every deferred. This loop only awaits
                        // them in order and skips the cancelled ones.
                        if (!deref.isCancelled) {
                            val wasSuccessful: Boolean = deref.await()
                            if (!wasSuccessful) break
                        }
                    } catch (e: Exception) {
                        requests[i].callException(scope, supervisorJob, e, coroutineExceptionHandler)
                    }
                }
            }
            // Unlike the value assignment made before the launch, postValue may be called from a
            // background thread.
            loading?.postValue(false)
        }
    }

}
