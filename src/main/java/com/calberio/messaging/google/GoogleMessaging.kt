/*
 * Turns Firebase's callback-based token task into a suspending call that resumes once, with the
 * token or with null.
 */
package com.calberio.messaging.google

import com.google.firebase.messaging.FirebaseMessaging
import com.calberio.log.Timber
import com.calberio.messaging.Messaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [Messaging] on Firebase Cloud Messaging.
 */
class GoogleMessaging : Messaging {

    override suspend fun getToken(): String? = try {
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) Timber.w(task.exception ?: IllegalStateException("No FCM token"))
                // A failed task resumes with null after its exception is logged, or after a
                // placeholder exception is logged when the task has none.
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
    } catch (e: IllegalStateException) {
        // No Firebase app in this process.
        Timber.w(e)
        null
    }
}
