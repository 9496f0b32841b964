/*
 * Scope extensions that start use cases. The tasks function fills a CoroutineMultipleResultBuilder
 * through its receiver block and hands over to build. The task function launches a single
 * CoroutineResultBuilder directly, setting loading around the await and sending any failure to
 * callException. Both return the launched Job.
 */
package com.calberio.core.util.coroutines

import androidx.lifecycle.MutableLiveData
import com.calberio.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Builder method for [CoroutineMultipleResultBuilder] that creates a new
 * [CoroutineMultipleResultBuilder] and returns its associated [Job].
 */
@CoroutineUseCaseBuilderMarker
fun CoroutineScope.tasks(
    job: Job? = null,
    loading: MutableLiveData<Boolean>? = null,
    coroutineExceptionHandler: CoroutineExceptionHandler? = null,
    runTogether: Boolean,
    builder: CoroutineMultipleResultBuilder.() -> Unit
): Job {
    val multipleResultBuilder = CoroutineMultipleResultBuilder()
    // Every task call inside the block finishes before build reads the collected list.
    multipleResultBuilder.builder()
    return multipleResultBuilder.build(this, job, loading, coroutineExceptionHandler, runTogether)
}

@CoroutineUseCaseBuilderMarker
fun <T> CoroutineScope.task(
    job: Job? = null,
    loading: MutableLiveData<Boolean>? = null,
    context: CoroutineContext? = null,
    coroutineExceptionHandler: CoroutineExceptionHandler = exceptionHandler(),
    builder: CoroutineResultBuilder<T>.() -> Unit
): Job {
    val resultBuilder = CoroutineResultBuilder<T>()
    resultBuilder.builder()
    // A caller job lets this launch share it; otherwise a new Job is used.
    val supervisorJob = job ?: Job()

    // An explicit context replaces the builder's requestContext, and the job and handler are added
    // on top.
    return launch(
        context = (context ?: resultBuilder.requestContext) + supervisorJob + coroutineExceptionHandler
    ) {
        loading?.postValue(true)

        try {
            resultBuilder.buildAsync(this, supervisorJob).await()
            loading?.postValue(false)
        } catch (e: Exception) {
            // Here this@task refers to the receiver scope, not the launched coroutine's scope, so
            // callException receives the caller's scope.
            resultBuilder.callException(this@task, supervisorJob, e, coroutineExceptionHandler)
            loading?.postValue(false)
        }
    }
}

/**
 * The default handler only logs uncaught exceptions as warnings through Timber.
 */
internal fun exceptionHandler() = CoroutineExceptionHandler { _, exception ->
    Timber.w(exception)
}
