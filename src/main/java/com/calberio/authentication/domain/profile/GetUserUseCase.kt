/*
 * Reads the stored user once and wraps it in a Result.
 */
package com.calberio.authentication.domain.profile

import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.flow.first

/**
 * The account of the signed-in user as stored on the device; an error when nobody is signed in
 * (or only a legacy ride-sharing session is open).
 */
class GetUserUseCase(private val userRepository: UserRepository) {

    /**
     * first() takes the flow's current value. A null user or one that is not UserInfo.Default, for
     * example a ride-sharing session, gives the error.
     */
    suspend operator fun invoke(): Result<UserInfo.Default> =
        (userRepository.getUser().first() as? UserInfo.Default)?.let { Result.Success(it) }
            ?: Result.Error(NoDataException("No signed-in user"))
}
