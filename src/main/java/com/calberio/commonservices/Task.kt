/*
 * Provider-neutral view of an asynchronous task: GoogleTask adapts a Play services task to it, so
 * callers register listeners without depending on one provider. Every add method returns the task,
 * so registrations can be chained. ApiAvailability and ConnectionResult report whether the
 * provider's services can run at all.
 */
package com.calberio.commonservices

import java.util.concurrent.Executor

/**
 * An asynchronous operation of a mobile services provider (Google or another), with the listeners of
 * its outcome; a listener added after the end is called at once.
 */
abstract class Task<T> {
    abstract val isComplete: Boolean
    abstract val isSuccessful: Boolean
    abstract val isCanceled: Boolean

    /** The value of a successful task; null otherwise. */
    abstract val result: T?

    /** The failure of a failed task; null otherwise. */
    abstract val exception: Exception?

    abstract fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T>
    /**
     * The executor overloads run the listener on the given executor, e.g. TaskExecutors.main for
     * UI work.
     */
    abstract fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T>
    abstract fun addOnFailureListener(listener: OnFailureListener): Task<T>
    abstract fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<T>
    /**
     * A complete listener gets the task itself, so it must check isSuccessful before reading
     * result.
     */
    abstract fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T>
    abstract fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T>
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

/** The executors task listeners run on; [main] is the main thread. */
interface TaskExecutors {
    val main: Executor
}

/** Whether the provider's services can be used on this device. */
enum class ConnectionResult {
    /**
     * SUCCESS is the only usable state; every other entry is a reason the services can't run.
     */
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_UPDATING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    UNKNOWN,
}

/** Checks that the provider's services are available, and offers the fix when they are not. */
interface ApiAvailability {
    fun areServicesAvailable(context: android.content.Context): ConnectionResult
    fun isUserResolvableError(result: ConnectionResult): Boolean
    fun getErrorDialog(activity: android.app.Activity, result: ConnectionResult, requestCode: Int): android.app.Dialog?
}
