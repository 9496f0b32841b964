package com.calberio.authentication.domain.password

import com.calberio.authentication.domain.AuthenticationException
import com.calberio.authentication.domain.getOrThrowAuthentication
import com.calberio.repository.authentication.data.UserRemoteDataSource

/**
 * Asks the server to send a password-reset link to [email]; throws when it is refused (404 for an
 * unknown account) or the server can't be reached.
 */
class ResetPasswordUseCase(
    private val remote: UserRemoteDataSource,
) {
    suspend fun execute(email: String?) {
        if (email.isNullOrBlank()) throw AuthenticationException("EMAIL_INVALID", 400)
        remote.resetPassword(email).getOrThrowAuthentication()
    }
}
