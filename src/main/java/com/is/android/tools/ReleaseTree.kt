/*
 * Forwards Timber calls to android.util.Log, dropping verbose, debug and info priorities before
 * anything is written. A message under 4000 characters goes out in one call. A longer one goes to
 * logMessage, which cuts it at each newline and then into pieces of at most 4000 characters.
 */
package com.`is`.android.tools

import android.util.Log
import com.calberio.log.Timber
import kotlin.math.min

/**
 * A tree which only logs warnings, errors and assertions.
 */
class ReleaseTree :
    Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (isLoggable(tag, priority)) {
            if (message.length < MAX_LOG_SIZE) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            logMessage(priority, tag, message)
        }
    }

    private fun logMessage(priority: Int, tag: String?, message: String) {
        val length = message.length
        var i = 0
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                // The piece ends at the next newline or 4000 characters past i, whichever comes
                // first. For example, a 9000-character message with no newline is written as
                // pieces ending at 4000, 8000 and 9000.
                val end = min(newline.toDouble(), (i + MAX_LOG_SIZE).toDouble()).toInt()
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.w(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            // Steps past the newline so it is not written itself. Two newlines in a row produce
            // one empty piece, because the do-while body always runs once.
            i++
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO
    }

    companion object {
        private const val MAX_LOG_SIZE = 4000
    }
}
