package com.calberio.model.core.data.configuration

/**
 * How the app signs users in (OAuth authorization code flow): the authorization url, with the PKCE
 * challenge already put in when the backend asks for one, and the verifier to send with the code.
 */
data class Configuration(
    val authorizationUrl: String,
    val clientId: String,
    val grantType: String,
    val redirectUrl: String,
    val codeChallengeMethod: String?,
    val codeChallengeVariable: String?,
    val codeVerifierValue: String?
)
