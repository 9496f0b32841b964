package com.calberio.feature.interop.auth

import com.calberio.model.authentication.data.user.UserInfo
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user, or null while nobody is signed in; emits again on each change.
 */
fun interface GetUserUseCase {
    operator fun invoke(): Flow<UserInfo?>
}
