/*
 * Registration path: sends the form, and on an error returns it mapped through
 * toAuthenticationResult. On success it signs the user in the same way LoginUseCase does: save the
 * token, reload the store from local storage, then refresh the user. That order lets the refresh
 * request read the new token. Unlike login, failures come back as a Result rather than being
 * thrown.
 */
package com.calberio.authentication.domain.register

import com.calberio.authentication.domain.toAuthenticationResult
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.authentication.webservice.data.request.RegisterUserRequest
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.dropbox.android.external.store4.fresh
import com.calberio.sdk.feature.auth.UserRepository

/**
 * Creates the account and signs the new user in (keeps the tokens the server returns and fetches
 * the account); an error when the server refuses or can't be reached.
 */
class RegisterCredentialsUseCase(
    private val remote: UserRemoteDataSource,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(
        email: String,
        phone: String?,
        firstName: String?,
        lastName: String?,
        password: String,
        birthdate: String?,
        provider: String?,
        origin: String?,
        communityCode: String?,
    ): Result<Unit> {
        // Optional fields are sent as they are, null included. Nothing is validated here.
        val result = remote.register(
            RegisterUserRequest(
                email = email,
                phone = phone,
                firstName = firstName,
                lastName = lastName,
                password = password,
                birthDate = birthdate,
                provider = provider,
                origin = origin,
                communityCode = communityCode,
            )
        )
        // A failure returns early; for example, an error typed EMAIL_ALREADY_USED comes back with
        // that string as its message.
        val response = (result as? Result.Success)?.data ?: return result.toAuthenticationResult()
        val accessToken = response.accessToken
        val refreshToken = response.refreshToken
        // Both tokens are needed to sign in. If either is missing, the account is created but
        // nobody is signed in, and the result is still Success.
        if (accessToken != null && refreshToken != null) {
            // The token type defaults to "Bearer" and the expiry to 0 when the server leaves them
            // out.
            tokenRepository.saveUserToken(
                UserToken(accessToken, response.tokenType ?: "Bearer", refreshToken, response.expiresIn ?: 0)
            )
            // The requests read the token through the store, whose memory still holds the signed-out state.
            tokenRepository.userToken.fresh(local())
            (userRepository.refreshUser() as? Result.Error)?.let { Timber.w(it.exception) }
        }
        // Returns Success even when no token was kept or the user refresh failed; that failure is
        // only logged.
        return Result.Success(Unit)
    }
}
