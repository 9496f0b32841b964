/*
 * Adapts a Play services task to the provider-neutral Task: status flags and the exception pass
 * straight through, while every result goes through mapper. The mapper is never cached: it runs on
 * each read of result and once for each success listener. Instances come only from wrap, since the
 * constructor is private.
 */
package com.calberio.commonservices.google

import com.calberio.commonservices.OnCompleteListener
import com.calberio.commonservices.OnFailureListener
import com.calberio.commonservices.OnSuccessListener
import com.calberio.commonservices.Task
import java.util.concurrent.Executor

/** A Google Play services task seen as a [Task], its result converted by [mapper]. */
class GoogleTask<G, T> private constructor(
    private val delegate: com.google.android.gms.tasks.Task<G>,
    private val mapper: (G) -> T,
) : Task<T>() {

    override val isComplete: Boolean get() = delegate.isComplete
    override val isSuccessful: Boolean get() = delegate.isSuccessful
    override val isCanceled: Boolean get() = delegate.isCanceled
    /**
     * Play services throws when reading the result of an unfinished or failed task, so the success
     * check comes first and null is returned instead.
     */
    override val result: T? get() = if (delegate.isSuccessful) mapper(delegate.result) else null
    override val exception: Exception? get() = delegate.exception

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply {
        delegate.addOnSuccessListener { listener.onSuccess(mapper(it)) }
    }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> = apply {
        delegate.addOnSuccessListener(executor) { listener.onSuccess(mapper(it)) }
    }

    override fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        delegate.addOnFailureListener { listener.onFailure(it) }
    }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<T> = apply {
        delegate.addOnFailureListener(executor) { listener.onFailure(it) }
    }

    override fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply {
        // Inside apply, this is the wrapper, so the listener receives a task whose result is
        // mapped, not the Play services task.
        delegate.addOnCompleteListener { listener.onComplete(this) }
    }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> = apply {
        delegate.addOnCompleteListener(executor) { listener.onComplete(this) }
    }

    companion object {
        fun <G, T> wrap(task: com.google.android.gms.tasks.Task<G>, mapper: (G) -> T): Task<T> = GoogleTask(task, mapper)
    }
}
