/*
 * Sign-out path: it reads the stored token, tells the server, then clears the token store and the
 * user repository, in that order.
 */
package com.calberio.authentication.domain.login

import com.calberio.authentication.webservice.data.request.LogoutBodyRequest
import com.calberio.core.utilities.option.orNull
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.sdk.feature.auth.UserRepository
import com.dropbox.android.external.store4.get

/**
 * Signs the user out: tells the server (its answer does not matter), then forgets the tokens and the
 * stored account, so that every reader of the user sees nobody signed in.
 */
class LogoutUseCase(
    private val remote: UserRemoteDataSource,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke() {
        // The token is read from local storage only. When none is stored, the server call is
        // skipped, and the server's answer is never looked at.
        tokenRepository.userToken.get(local()).orNull()?.let { remote.logoutUser(LogoutBodyRequest(it.refreshToken)) }
        // Runs whether or not a server call was made, so the device always ends up signed out
        // locally.
        tokenRepository.userToken.clearAll()
        userRepository.clear()
    }
}
