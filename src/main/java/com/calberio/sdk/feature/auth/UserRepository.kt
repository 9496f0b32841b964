package com.calberio.sdk.feature.auth

import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserInfo
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's account: kept on the device, read again from the server on demand.
 */
interface UserRepository {

    /** The stored user, null while nobody is signed in; emits again on each change. */
    fun getUser(): Flow<UserInfo?>

    /** Reads the account from the server and stores it. */
    suspend fun refreshUser(): Result<UserInfo>

    /** Stores the transit passes the user chose, not sent yet. */
    suspend fun setTransitPasses(passes: Set<TransitPassesItinerary>)

    /** Sends the stored transit passes to the account. */
    suspend fun saveTransitPasses(): Result<Unit>

    /** The account of the legacy ride-sharing session, null when nobody is signed in there. */
    fun getLegacyUser(): UserInfo.RideSharing?

    /** Forgets the stored user (sign-out). */
    suspend fun clear()
}
