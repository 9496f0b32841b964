/*
 * Serves the user from the local store and refreshes it from the server only when TokenRepository
 * reports a signed-in user. A refresh saves the server's account locally and then returns the
 * stored copy, so callers get the same value that getUser emits. Transit passes are chosen locally
 * through setTransitPasses and reach the server only through saveTransitPasses.
 */
package com.calberio.repository.authentication.data

import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The account of the signed-in user: read from the server ([remote]) and kept on the device
 * ([local]); nothing is read from the server while no user token is held.
 */
class DefaultUserRepository(
    private val remote: UserRemoteDataSource,
    private val local: UserLocalDataSource,
    private val tokenRepository: TokenRepository,
) : UserRepository {

    override fun getUser(): Flow<UserInfo?> = local.getUser()

    override suspend fun refreshUser(): Result<UserInfo> {
        // Without a signed-in user the server is never called, and a NoDataException is returned.
        if (!tokenRepository.hasConnectedUser()) return Result.Error(NoDataException("No signed-in user"))
        return when (val result = remote.getUser()) {
            is Result.Success -> {
                local.save(result.data)
                // Reads back the row just written, so the result carries the pass ids kept on the
                // device. An empty table gives a NoDataException.
                local.getUser().first()?.let { Result.Success(it) } ?: Result.Error(NoDataException("User not stored"))
            }
            is Result.Error -> result
        }
    }

    override suspend fun setTransitPasses(passes: Set<TransitPassesItinerary>) = local.setTransitPasses(passes)

    override suspend fun saveTransitPasses(): Result<Unit> {
        val user = local.getUser().first() ?: return Result.Error(NoDataException("No signed-in user"))
        // A stored user with no passes sends an empty set; no stored user returns an error without
        // calling the server.
        return remote.saveTransitPasses(user.transitPassesItinerary.orEmpty())
    }

    /** The ride-sharing view of the same account. */
    override fun getLegacyUser(): UserInfo.RideSharing? = runBlocking { local.getUser().first() }
        ?.let { UserInfo.RideSharing(it.id, it.email, it.firstname, it.lastname) }

    /**
     * Clears only the local copy; nothing is sent to the server.
     */
    override suspend fun clear() = local.clear()
}
