/*
 * Two use cases built on UserRepository: one sends the locally chosen passes to the server, the
 * other reloads the account through refreshUser.
 */
package com.calberio.repository.authentication.domain

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.sdk.feature.auth.UserRepository

/** Sends the transit passes chosen on the device to the user's account. */
class SaveUserPasses(private val repository: UserRepository) : com.calberio.feature.interop.auth.SaveUserPasses {
    override suspend fun invoke(): Result<Unit> = repository.saveTransitPasses()
}

/** Reads the account again, so the passes stored there replace the unsaved choices. */
class ResetUserPasses(private val repository: UserRepository) : com.calberio.feature.interop.auth.ResetUserPasses {
    /**
     * map {} drops the user and keeps Unit; an error, including the case of no signed-in user,
     * passes through unchanged.
     */
    override suspend fun invoke(): Result<Unit> = repository.refreshUser().map { }
}
