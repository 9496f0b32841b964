package com.calberio.authentication.ui.common

import androidx.annotation.StringRes

/**
 * The message shown under an authentication form: an error (red) or an information message, given
 * as a string resource or as text.
 */
data class AuthenticationError(
    @StringRes val messageRes: Int? = null,
    val message: String? = null,
    val isError: Boolean = true,
)
