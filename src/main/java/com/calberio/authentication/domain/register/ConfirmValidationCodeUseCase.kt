package com.calberio.authentication.domain.register

import com.calberio.authentication.domain.AuthenticationException
import com.calberio.authentication.domain.getOrThrowAuthentication
import com.calberio.repository.authentication.data.UserRemoteDataSource

/**
 * Confirms the code received for the e-mail or phone number the code was sent to; throws when it
 * is refused, or when no code was sent.
 */
class ConfirmValidationCodeUseCase(
    private val remote: UserRemoteDataSource,
    private val target: ValidationTarget,
) {
    suspend operator fun invoke(code: String) {
        val email = target.email
        val phone = target.phone
        when {
            email != null -> remote.confirmEmailCode(email, code).getOrThrowAuthentication()
            phone != null -> remote.confirmPhoneCode(phone, code).getOrThrowAuthentication()
            else -> throw AuthenticationException("INVALID_CODE", null)
        }
    }
}
