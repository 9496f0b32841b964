package com.calberio.sdk.feature.auth

import com.calberio.model.authentication.data.user.UserInfo

/**
 * The signed-in user's account, as the feature modules see it.
 */
interface UserRepository {

    /** The signed-in user when it is a ride-sharing (legacy) account, else null. */
    fun getLegacyUser(): UserInfo.RideSharing?
}
