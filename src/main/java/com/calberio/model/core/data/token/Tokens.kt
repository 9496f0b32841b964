package com.calberio.model.core.data.token

/** Token of the app itself (client credentials), used while no user is signed in. */
data class AppToken(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long = 0,
)

/** Token of the signed-in user, with the refresh token that renews it. */
data class UserToken(
    val accessToken: String,
    val tokenType: String,
    val refreshToken: String,
    val expiresIn: Long = 0,
)
