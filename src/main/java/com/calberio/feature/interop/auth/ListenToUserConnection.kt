package com.calberio.feature.interop.auth

import kotlinx.coroutines.flow.Flow

/**
 * Emits true while a user is signed in, false otherwise, on each change.
 */
fun interface ListenToUserConnection {
    operator fun invoke(): Flow<Boolean>
}
