/*
 * Request bodies serialized to JSON by Gson; each @SerializedName fixes the JSON key, so a
 * property can be renamed without changing what the server receives. With Gson's default settings
 * a null property is left out of the JSON rather than sent as null, so the nullable and defaulted
 * fields below act as optional keys. Values pass through as given: nothing here checks formats
 * such as e-mail, phone or date.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

/** Sign-in with login (e-mail or phone) and password. */
data class UserLoginRequest(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
    @SerializedName("networkId") val networkId: Int? = null,
)

/** Sign-in with an OpenID authorization code (PKCE). */
data class OpenIdLoginRequest(
    @SerializedName("code") val code: String,
    @SerializedName("codeVerifier") val codeVerifier: String?,
    @SerializedName("redirectUri") val redirectUri: String?,
)

/** Sign-in with a social provider token; the provider and its token travel in the path. */
data class UserLoginWithSocialRequest(
    @SerializedName("email") val email: String?,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
)

data class RegisterUserRequest(
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("password") val password: String,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("communityCode") val communityCode: String? = null,
)

/** New password chosen with the code received by e-mail. */
data class ResetPasswordRequest(
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String,
)

/**
 * The key is refreshToken here, while KasLogoutBodyRequest sends the same value as refresh_token,
 * so the two bodies are not interchangeable.
 */
data class LogoutBodyRequest(
    @SerializedName("refreshToken") val refreshToken: String?,
)

data class KasLogoutBodyRequest(
    @SerializedName("refresh_token") val refreshToken: String?,
)

data class UpdateUserprofileRequest(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("gender") val gender: String? = null,
)

/**
 * Only country has a default; the other three must be passed, even when null.
 */
data class ChangeAddressRequest(
    @SerializedName("address") val address: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String? = null,
)

data class ChangePasswordRequest(
    @SerializedName("oldPassword") val oldPassword: String,
    @SerializedName("password") val password: String,
)

data class ChangePhoneRequest(
    @SerializedName("phone") val phone: String,
)

/**
 * Every field defaults to null, so ChangePreferencesRequest(language = "fr") carries only
 * {"language":"fr"} under default Gson settings.
 */
data class ChangePreferencesRequest(
    @SerializedName("optinNewsletter") val optinNewsletter: Boolean? = null,
    @SerializedName("optinPartners") val optinPartners: Boolean? = null,
    @SerializedName("language") val language: String? = null,
)

data class CheckCommunityCodeRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
)

data class CreateExternalUserRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
)
