/*
 * Gson maps the backend's JSON profiles into nullable response classes, and toTicketingProfile
 * turns each one into the non-null TicketingProfile the app uses.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/** A traveller profile of the user's ticketing account: tickets are bought and held per profile. */
data class TicketingProfile(
    val id: Long,
    val supportId: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
)

/** What the user fills in to create, associate or edit a profile. */
data class TicketingProfileParameters(
    val supportId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val birthDate: String? = null,
)

/**
 * Every field is nullable, so a key missing from the backend's answer stays null until
 * toTicketingProfile handles it.
 */
data class ProfileResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("supportId") val supportId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
)

data class ProfilesResponse(
    @SerializedName("profiles") val profiles: List<ProfileResponse>? = null,
)

/**
 * A missing id throws a NullPointerException, missing names become empty strings, and email stays
 * nullable.
 */
fun ProfileResponse.toTicketingProfile(): TicketingProfile =
    TicketingProfile(id!!, supportId.orEmpty(), firstName.orEmpty(), lastName.orEmpty(), email)
