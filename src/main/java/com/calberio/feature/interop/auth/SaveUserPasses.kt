package com.calberio.feature.interop.auth

import com.calberio.core.utilities.result.Result

/**
 * Sends the transit passes chosen by the user to the user's account.
 */
fun interface SaveUserPasses {
    suspend operator fun invoke(): Result<Unit>
}
