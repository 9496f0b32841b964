package com.calberio.feature.interop.auth

import com.calberio.core.utilities.result.Result

/**
 * Puts back the transit passes stored in the user's account, dropping unsaved choices.
 */
fun interface ResetUserPasses {
    suspend operator fun invoke(): Result<Unit>
}
