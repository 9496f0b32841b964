package com.calberio.sdk.result

/** A network call that failed (no connection, timeout, unreadable answer), with a message to show. */
class NetworkCallException(message: String?, exception: Throwable? = null) : Exception(message, exception)
