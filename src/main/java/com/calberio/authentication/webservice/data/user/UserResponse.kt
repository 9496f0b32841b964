/*
 * Gson models of the user's account as the servers send it. `UserResponse` keeps the profile in
 * flat fields, each read under the JSON key in its `SerializedName`. `KasUserResponse` keeps only
 * the id and username at the top and puts names and email in a nested `Attributes` object. In
 * `UserResponse` only `email` is non-nullable, and `lastname` and `firstname` have no default
 * value.
 */
package com.calberio.authentication.webservice.data.user

import com.google.gson.annotations.SerializedName

/** The signed-in user's profile. */
data class UserResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("optinNewsletter") val optinNewsletter: Boolean? = null,
    @SerializedName("transitPassesItineraries") val transitPassesItineraries: Set<String>? = null,
)

/** The account as the Keycloak account service (KAS) returns it. */
data class KasUserResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("attributes") val attributes: Attributes?,
) {
    /**
     * The KAS account's first name, last name and email sit in this nested object, not at the top
     * level, and any of them may be null.
     */
    data class Attributes(
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("email") val email: String?,
    )
}
