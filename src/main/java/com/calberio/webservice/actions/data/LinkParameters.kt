package com.calberio.webservice.actions.data

/**
 * How a provider account is linked (OAuth or basic), carried from the provider response into its
 * LinkProvider action.
 */
data class LinkParameters(
    val authorizeUri: String? = null,
    val redirectUri: String? = null,
    val signupEndUri: String? = null,
    val authenticationFlow: String? = null,
    val authenticationScheme: String? = null,
    val verifierCode: String? = null,
    val isExternal: Boolean? = null,
    val interruptionUri: String? = null
)
