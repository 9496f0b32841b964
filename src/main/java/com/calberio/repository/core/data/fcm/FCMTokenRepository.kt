/*
 * Sends the device's push token to the backend. DefaultFCMTokenRepository builds an
 * FCMTokenRequest for the current network id and calls the PUT endpoint through FCMTokenService.
 * It then folds the HTTP outcome, and any thrown exception, into one Result.
 */
package com.calberio.repository.core.data.fcm

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.getUnitResult
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The push messaging token of this device, sent to the signed-in user's account so that its messages reach the device. */
interface FCMTokenRepository {
    suspend fun sendFCMToken(token: String, senderId: String?): Result<Unit>
}

/** The user backend's endpoint for the device's push token (base URL BaseUrlString.User). */
interface FCMTokenService {
    @PUT("networks/{networkId}/users/me/pushtoken")
    suspend fun sendPushTokenAsync(@Path("networkId") networkId: Int, @Body request: FCMTokenRequest): Response<Unit>
}

/**
 * Gson serializes the fields under these names. The repository never passes platform, so every
 * request carries the default.
 */
data class FCMTokenRequest(
    @SerializedName("token") val token: String,
    @SerializedName("senderId") val senderId: String?,
    @SerializedName("platform") val platform: String = "ANDROID",
)

class DefaultFCMTokenRepository(
    private val service: FCMTokenService,
    private val network: AppNetworkManager,
) : FCMTokenRepository {
    /**
     * A thrown exception is returned as Result.Error instead of propagating, so callers only
     * inspect the Result.
     */
    override suspend fun sendFCMToken(token: String, senderId: String?): Result<Unit> =
        runCatching { service.sendPushTokenAsync(network.id, FCMTokenRequest(token, senderId)).getUnitResult() }
            .getOrElse { Result.Error(it) }
}
