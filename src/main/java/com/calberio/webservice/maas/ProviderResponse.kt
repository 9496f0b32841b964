/*
 * Holds a provider record parsed by Gson from JSON: identity and image fields, a list of actions,
 * a nested sign-in block and a nested connection status. Every constructor parameter has a
 * default, so a missing key leaves null, or an empty list for actions.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/**
 * The description is read from either the description or the serviceDescription key. When both
 * keys appear, Gson keeps the one it reads last. When writing JSON, Gson uses the description key.
 */
data class ProviderResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("highlightPicture")
    val highlightPicture: String? = null,
    @SerializedName("externalUrl")
    val externalUrl: String? = null,
    @SerializedName("authenticationInfo")
    val authenticationInfo: AuthenticationInfo? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("actions")
    val actions: List<ActionResponse> = emptyList(),
    @SerializedName(value = "description", alternate = ["serviceDescription"])
    val description: String? = null,
    @SerializedName("headerImage")
    val headerImage: String? = null,
    @SerializedName("actionsListTitle")
    val actionsListTitle: String? = null,
    @SerializedName("beta")
    val beta: Boolean? = null
) {

    /**
     * Groups a provider's sign-in settings. Every value is optional and stays null when its key is
     * absent.
     */
    data class AuthenticationInfo(
        @SerializedName("authorizeUri")
        val authorizeUri: String? = null,
        @SerializedName("redirectUri")
        val redirectUri: String? = null,
        @SerializedName("signupEndUri")
        val signupEndUri: String? = null,
        @SerializedName("grantType")
        val grantType: String? = null,
        @SerializedName("authenticationScheme")
        val authenticationScheme: String? = null,
        @SerializedName("authenticationFlow")
        val authenticationFlow: String? = null,
        @SerializedName("verifierCode")
        val verifierCode: String? = null,
        @SerializedName("isExternal")
        val isExternal: Boolean? = null,
        @SerializedName("interruptionUri")
        val interruptionUri: String? = null
    )

    /**
     * Connected stays null, not false, when the status object lacks that key.
     */
    data class Status(
        @SerializedName("connected")
        val connected: Boolean? = null
    )
}
