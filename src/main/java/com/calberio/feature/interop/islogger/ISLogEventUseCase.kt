/*
 * Suspending, so it is called from a coroutine; it returns nothing to the caller.
 */
package com.calberio.feature.interop.islogger

/**
 * Sends one log line to the back-office logs: [loggerId] names the emitter, [level] is "INFO",
 * "ERROR", ..., [loggerName] the log stream.
 */
fun interface ISLogEventUseCase {
    suspend operator fun invoke(loggerId: String, message: String, level: String, loggerName: String)
}
