package com.calberio.messaging

/**
 * The push-messaging provider of the build (Firebase for Google builds).
 */
interface Messaging {
    /**
     * The current push token of this installation, or null when the provider has none or fails.
     */
    suspend fun getToken(): String?
}
