/*
 * Forwards Timber log calls to Firebase Crashlytics, dropping the three lowest priorities, so only
 * warnings and above reach crash reports.
 */
package com.`is`.android.tools

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calberio.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return
        // Do not log VERBOSE, DEBUG, INFO levels
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Each call overwrites these keys, so a crash report shows the priority, tag and message
        // of the last event logged before it; a null tag is stored as an empty string.
        crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
        crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag ?: "")
        crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)
        // With a throwable, the message is kept only in the custom key, not in the Crashlytics
        // log.
        if (t != null) {
            crashlytics.recordException(t)
        } else {
            crashlytics.log(message)
        }
    }

    companion object {

        private const val CRASHLYTICS_KEY_PRIORITY = "priority"
        private const val CRASHLYTICS_KEY_TAG = "tag"
        private const val CRASHLYTICS_KEY_MESSAGE = "message"
    }
}
