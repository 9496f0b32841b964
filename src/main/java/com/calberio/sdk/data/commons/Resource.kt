/*
 * Wraps the outcome of a background load as one value with a status, optional data and failure
 * details. Instances are built through the success, error and loading factories rather than the
 * constructor.
 */
package com.calberio.sdk.data.commons

/** What failed in a [Resource]: the exception and, for HTTP calls, the status code. */
class ApiError(
    @JvmField val exception: Throwable?,
    @JvmField val code: Int? = null,
)

/**
 * A value loaded in the background as LiveData hands it over: its [status], the [data] known so
 * far, and on failure a [message] and the [apiError].
 */
class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val apiError: ApiError? = null,
) {
    /**
     * The factories leave message null except on error; only error takes an ApiError.
     */
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * An error may still carry data, for example what was loaded before the failure, next to
         * its message.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> error(message: String?, data: T? = null, apiError: ApiError? = null): Resource<T> =
            Resource(Status.ERROR, data, message, apiError)

        /**
         * JvmOverloads lets Java call loading() with no argument, which gives null data.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }

    /**
     * apiError is left out of this text.
     */
    override fun toString(): String = "Resource[status=$status, data=$data, message=$message]"
}
