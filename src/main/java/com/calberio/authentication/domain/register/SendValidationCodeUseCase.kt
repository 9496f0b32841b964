/*
 * Sends a registration code through the channel that the validation_mode string resource names. On
 * success it records where the code went in the shared ValidationTarget, which
 * ConfirmValidationCodeUseCase then reads.
 */
package com.calberio.authentication.domain.register

import android.content.res.Resources
import com.calberio.authentication.R
import com.calberio.authentication.domain.toAuthenticationResult
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.core.utilities.result.Result
import com.calberio.repository.authentication.data.UserRemoteDataSource

/**
 * Sends the registration code by e-mail or by SMS, as `validation_mode` says; an error when the
 * server refuses or can't be reached.
 */
class SendValidationCodeUseCase(
    private val remote: UserRemoteDataSource,
    private val resources: Resources,
    private val target: ValidationTarget,
) {
    suspend operator fun invoke(email: String, phone: String, phoneCode: String): Result<Unit> =
        when (ValidationMode.valueOf(resources.getString(R.string.validation_mode))) {
            ValidationMode.EMAIL -> remote.sendCodeByMail(email).toAuthenticationResult().also {
                // The target changes only on success, and the other field is cleared, so
                // confirmation uses the last channel that accepted a code.
                if (it is Result.Success) {
                    target.email = email
                    target.phone = null
                }
            }
            ValidationMode.PHONE -> {
                // A national number is completed with the chosen country code.
                val number = if (phone.startsWith("+")) phone else phoneCode + phone.removePrefix("0")
                // For example, phone "0123" with phoneCode "+9" becomes "+9123", while "+44123" is
                // sent as it is. removePrefix strips only one leading zero.
                remote.sendCodeByPhone(number).toAuthenticationResult().also {
                    if (it is Result.Success) {
                        target.phone = number
                        target.email = null
                    }
                }
            }
        }
}
