/*
 * Defines a DSL for coroutine tasks. A builder collects a request, a success callback and an error
 * callback, and internal functions run them. buildAsync runs the request on its context, switches
 * to the main thread for the matching callback, and completes with true or false. callException
 * sends an exception the request threw to the error callback or to a handler. request must be set
 * before buildAsync runs.
 */
package com.calberio.core.util.coroutines

import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Marks the builders of the coroutine task DSL, so an inner block can't reach an outer builder. */
@DslMarker
annotation class CoroutineUseCaseBuilderMarker

/** A builder of the coroutine task DSL. */
interface BaseCoroutineUseCaseBuilder

/**
 * One task of the coroutine DSL: the [request] it runs (on [requestContext], the main thread by
 * default), then [success] with the data of a successful result or [error] with a failed one (or
 * with an exception that the request threw). The callbacks run on the main thread.
 */
@CoroutineUseCaseBuilderMarker
class CoroutineResultBuilder<T> : BaseCoroutineUseCaseBuilder {

    /**
     * The setter is private so only request changes the context; internal lets the code that runs
     * tasks read it.
     */
    internal var requestContext: CoroutineContext = Dispatchers.Main
        private set

    private var request: (suspend () -> Result<T>)? = null
    private var onSuccess: (suspend (T) -> Unit)? = null
    private var onError: (suspend (Result.Error) -> Unit)? = null

    /** The request, run on [context]. */
    fun request(context: CoroutineContext = Dispatchers.Main, block: suspend () -> Result<T>) {
        // A later call replaces both the block and its context.
        requestContext = context
        request = block
    }

    fun success(block: suspend (T) -> Unit) {
        onSuccess = block
    }

    fun error(block: suspend (Result.Error) -> Unit) {
        onError = block
    }

    /**
     * Runs the request and its callback in [scope], under [job]; the deferred answers whether the
     * request succeeded. A request that throws fails the deferred (and only it: [job] goes on).
     */
    internal fun buildAsync(scope: CoroutineScope, job: Job): Deferred<Boolean> = scope.async(SupervisorJob(job)) {
        // Checked inside the coroutine, so a missing request fails the deferred, not the caller of
        // buildAsync.
        val block = checkNotNull(request) { "A task needs a request" }
        // The when covers both kinds of Result, so every completed request ends in exactly one
        // callback.
        when (val result = withContext(requestContext) { block() }) {
            is Result.Success -> {
                // Callbacks always run on the main thread, whatever requestContext is, and the
                // deferred completes only after the callback returns.
                withContext(Dispatchers.Main) { onSuccess?.invoke(result.data) }
                true
            }
            is Result.Error -> {
                withContext(Dispatchers.Main) { onError?.invoke(result) }
                false
            }
        }
    }

    /**
     * Reports [exception] that the request threw: to [error] when set, else to [handler].
     */
    internal fun callException(scope: CoroutineScope, job: Job, exception: Exception, handler: CoroutineExceptionHandler?) {
        val onError = onError
        if (onError != null) {
            // Main plus job makes the error callback a child of job, so cancelling job drops it.
            scope.launch(Dispatchers.Main + job) { onError(Result.Error(exception)) }
        } else {
            // With neither an error callback nor a handler, the exception is dropped.
            handler?.handleException(scope.coroutineContext, exception)
        }
    }
}
