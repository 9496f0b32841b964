/*
 * Sign-in path: the credentials are checked, the login endpoint is called and its Result is turned
 * into data or an exception. Then the token is saved, the token store is reloaded from local
 * storage, and finally the account is refreshed. The reload must come before refreshUser, because
 * that request reads the token through the store.
 */
package com.calberio.authentication.domain.login

import com.calberio.authentication.domain.AuthenticationException
import com.calberio.authentication.domain.getOrThrowAuthentication
import com.calberio.authentication.webservice.data.request.UserLoginRequest
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.dropbox.android.external.store4.fresh
import com.calberio.sdk.feature.auth.UserRepository

/**
 * Signs a user in with login and password, keeps the tokens and fetches the account so that every
 * reader of the user sees it; throws when the server refuses the credentials or can't be reached.
 * Nothing is kept on failure.
 */
class LoginUseCase(
    private val remote: UserRemoteDataSource,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(login: String, password: String) {
        // Blank input fails before any request, with a null code. The login is trimmed; the
        // password is sent exactly as typed.
        if (login.isBlank() || password.isBlank()) throw AuthenticationException("EMPTY_CREDENTIALS", null)
        val response = remote.login(UserLoginRequest(login.trim(), password)).getOrThrowAuthentication()
        // A success with no access token is still treated as a refusal, and nothing is saved.
        val accessToken = response.accessToken ?: throw AuthenticationException("NO_TOKEN", null)
        // Missing fields are filled with defaults: type "Bearer", an empty refresh token and
        // expiresIn 0. A later failure of refreshUser is only logged, so the sign-in still counts
        // as done.
        tokenRepository.saveUserToken(
            UserToken(accessToken, response.tokenType ?: "Bearer", response.refreshToken.orEmpty(), response.expiresIn ?: 0)
        )
        // The requests read the token through the store, whose memory still holds the signed-out state.
        tokenRepository.userToken.fresh(local())
        (userRepository.refreshUser() as? Result.Error)?.let { Timber.w(it.exception) }
    }
}
