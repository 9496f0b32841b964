/*
 * Gson models for the token endpoint's answer and for the two request forms, with mappers that
 * turn one answer into either an app token or a user token. The two mappers read the same answer
 * with different required fields.
 */
package com.calberio.webservice.core.data.token

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken

/** Answer of the token endpoint (OAuth2 / Keycloak). */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
)

/**
 * Only accessToken is required, and a null one throws NullPointerException. A missing token type
 * becomes "Bearer" and a missing expiry becomes 0. Any refresh token in the answer is ignored.
 */
fun TokenResponse.toAppToken(): AppToken = AppToken(
    accessToken = accessToken!!,
    tokenType = tokenType ?: "Bearer",
    expiresIn = expiresIn ?: 0,
)

/**
 * Same defaults as toAppToken, but refreshToken is also asserted, so an answer without one throws
 * NullPointerException.
 */
fun TokenResponse.toUserToken(): UserToken = UserToken(
    accessToken = accessToken!!,
    tokenType = tokenType ?: "Bearer",
    refreshToken = refreshToken!!,
    expiresIn = expiresIn ?: 0,
)

/** Form of a client-credentials token request. */
data class AppTokenRequest(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
)

/** Form of a refresh-token request. */
data class RefreshTokenRequest(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("refresh_token") val refreshToken: String,
)
