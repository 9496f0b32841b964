/*
 * Password reset: checks the e-mail locally, then passes the server's outcome through as a
 * Result<Unit>.
 */
package com.calberio.authentication.domain.password

import com.calberio.authentication.domain.authenticationError
import com.calberio.authentication.domain.toAuthenticationResult
import com.calberio.core.utilities.result.Result
import com.calberio.repository.authentication.data.UserRemoteDataSource

/**
 * Asks the server to send a password-reset link to [email]; an error when it is refused (404 for an
 * unknown account) or the server can't be reached.
 */
class ResetPasswordUseCase(
    private val remote: UserRemoteDataSource,
) {
    suspend fun execute(email: String?): Result<Unit> {
        // A null or blank e-mail fails with EMAIL_INVALID and 400 without any request; after this
        // check, email is smart-cast to non-null.
        if (email.isNullOrBlank()) return authenticationError("EMAIL_INVALID", 400)
        return remote.resetPassword(email).toAuthenticationResult()
    }
}
