/*
 * Wraps the outcome of a call and offers the usual readers and combinators. getOrNull, getOrThrow
 * and getOrElse unwrap; map and mapCatching transform data; flatMap chains calls.
 * MonadicComprehensionContext lets a block unwrap several results in sequence until one fails.
 * Error extends Result<Nothing>, so the combinators hand back the same Error object unchanged for
 * any result type.
 */
package com.calberio.core.utilities.result

/**
 * Outcome of a call: [Success] with its data, or [Error] with the failure and, for HTTP calls,
 * the status code and what the server's error body said.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    /**
     * Only exception is required; code, message, type, body, data and details stay null when the
     * failure did not come with them.
     */
    data class Error(
        val exception: Throwable,
        val code: Int? = null,
        val message: String? = null,
        val type: String? = null,
        val body: String? = null,
        val data: Any? = null,
        val details: Any? = null,
    ) : Result<Nothing>() {
        /** The message to show: the server's, else the exception's. */
        val localizedMessage: String? get() = message ?: exception.localizedMessage
    }

    fun exceptionOrNull(): Throwable? = (this as? Error)?.exception

    /**
     * Leaves out message, body, data and details, so a printed error shows only its exception,
     * code and type.
     */
    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[exception=$exception, code=$code, type=$type]"
    }

    companion object {
        /**
         * The return types are widened to Result<T>, so callers get the sealed type rather than
         * Success or Error.
         */
        fun <T> success(data: T): Result<T> = Success(data)
        fun error(exception: Throwable): Result<Nothing> = Error(exception)
    }
}

/**
 * A success holding null also gives null, so null alone does not mean failure.
 */
fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.data

/**
 * Rethrows the stored exception object itself, not a wrapper.
 */
fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Result.Success -> data
    is Result.Error -> throw exception
}

inline fun <T> Result<T>.getOrElse(onError: (Throwable) -> T): T = when (this) {
    is Result.Success -> data
    is Result.Error -> onError(exception)
}

/**
 * An error gives an empty list, the same as a success with no items.
 */
fun <T> Result<List<T>>.getOrEmpty(): List<T> = getOrNull().orEmpty()

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(data))
    is Result.Error -> this
}

/** Like [map], a failure of [transform] becomes an [Result.Error]. */
inline fun <T, R> Result<T>.mapCatching(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> try {
        // Any Throwable thrown by transform is caught here and ends up in the returned Error
        // instead of reaching the caller.
        Result.Success(transform(data))
    } catch (e: Throwable) {
        Result.Error(e)
    }
    is Result.Error -> this
}

/** Thrown by [MonadicComprehensionContext.abortOnError] to carry an error out of a block of calls. */
class MonadicComprehensionError(val err: Result.Error) : Exception(err.exception)

/** Unwraps results one after the other; the first error ends the block (caught as [MonadicComprehensionError]). */
class MonadicComprehensionContext {
    /**
     * Returns the data of a success. An error is thrown inside MonadicComprehensionError with its
     * exception as the cause, so whoever catches it gets the whole Error back from err.
     */
    fun <T> abortOnError(result: Result<T>): T = when (result) {
        is Result.Success -> result.data
        is Result.Error -> throw MonadicComprehensionError(result)
    }
}

/** Chains a call that itself may fail: the first error is the result. */
inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> transform(data)
    is Result.Error -> this
}
