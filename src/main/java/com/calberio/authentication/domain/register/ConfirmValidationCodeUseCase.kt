/*
 * Confirms a code against whichever target SendValidationCodeUseCase last recorded in the shared
 * ValidationTarget.
 */
package com.calberio.authentication.domain.register

import com.calberio.authentication.domain.authenticationError
import com.calberio.authentication.domain.toAuthenticationResult
import com.calberio.core.utilities.result.Result
import com.calberio.repository.authentication.data.UserRemoteDataSource

/**
 * Confirms the code received for the e-mail or phone number the code was sent to; when it
 * is refused, or when no code was sent, the answer is an error.
 */
class ConfirmValidationCodeUseCase(
    private val remote: UserRemoteDataSource,
    private val target: ValidationTarget,
) {
    suspend operator fun invoke(code: String): Result<Unit> {
        val email = target.email
        val phone = target.phone
        // E-mail is checked first. The send use case nulls the other field on success, so only one
        // of the two is set at a time. With neither set, the refusal comes back locally with no
        // code.
        return when {
            email != null -> remote.confirmEmailCode(email, code).toAuthenticationResult()
            phone != null -> remote.confirmPhoneCode(phone, code).toAuthenticationResult()
            else -> authenticationError("INVALID_CODE", null)
        }
    }
}
