package com.calberio.android.eticketing.repositories

import android.content.Context
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.eticketing.R
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.NetworkCallException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** Who a ticketing call is made for, and whether the ticketing service answers. */
interface AuthenticationDelegate {

    /** Tickets are held per traveller profile (resource eticketing_is_user_profile_enabled). */
    val userProfileEnabled: Boolean

    val eticketStatus: StateFlow<EticketStatus>

    /**
     * Runs [request] for the signed-in user and, with profiles on, the chosen profile; fails with
     * [NotLoggedException] when nobody is signed in, [NoProfileException] when no profile is chosen.
     */
    suspend fun <T> authenticateRequest(request: suspend (userId: Int, profileId: Long?) -> Result<T>): Result<T>

    /** Runs [request] and records from its outcome whether the ticketing service is up. */
    suspend fun <T> onEticketStatusUp(request: suspend () -> Result<T>): Result<T>
}

class DefaultAuthenticationDelegate(
    private val context: Context,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
    private val local: EticketingLocalDatasource,
) : AuthenticationDelegate {

    override val userProfileEnabled: Boolean by lazy { context.resources.getBoolean(R.bool.eticketing_is_user_profile_enabled) }

    private val _eticketStatus = MutableStateFlow(EticketStatus.UP)
    override val eticketStatus: StateFlow<EticketStatus> = _eticketStatus

    override suspend fun <T> authenticateRequest(request: suspend (userId: Int, profileId: Long?) -> Result<T>): Result<T> {
        if (!tokenRepository.hasConnectedUser()) {
            _eticketStatus.value = EticketStatus.NEED_USER_CONNECTION
            return Result.Error(NotLoggedException())
        }
        val userId = when (val user = userRepository.getUser().first()) {
            is UserInfo.Default -> user.id
            is UserInfo.RideSharing -> user.id
            null -> null
        }?.toIntOrNull() ?: return Result.Error(NotLoggedException())
        val profileId = if (userProfileEnabled) {
            when (val profile = local.getCurrentProfile()) {
                is Result.Success -> profile.data.id
                is Result.Error -> return Result.Error(NoProfileException())
            }
        } else {
            null
        }
        return request(userId, profileId)
    }

    override suspend fun <T> onEticketStatusUp(request: suspend () -> Result<T>): Result<T> =
        request().also { result ->
            _eticketStatus.value = if (result is Result.Error &&
                (result.exception is NetworkCallException || (result.code ?: 0) >= 500)
            ) EticketStatus.DOWN else EticketStatus.UP
        }
}
