/*
 * Gson response bodies whose token fields use snake_case keys (access_token, expires_in), while
 * isNewUser and imageUrl are camelCase, so each key must match the server's exactly.
 */
package com.calberio.authentication.webservice.data.response

import com.google.gson.annotations.SerializedName

/** Tokens returned by sign-in and registration. */
data class LoginResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("token_type") val tokenType: String? = null,
)

/** Sign-in with a social provider: the tokens, and whether the account was just created. */
data class SocialLoginResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("isNewUser") val isNewUser: Boolean = false,
)

/**
 * imageUrl is nullable, so callers must handle a response that carries no address.
 */
data class UpdateImageResponse(
    @SerializedName("imageUrl") val imageUrl: String?,
)
