/*
 * Builds the ticket user from an authentication response, taking the user id from the caller
 * instead.
 */
package com.calberio.android.eticketing.data

/** The signed-in user as a ticket user of the backend. */
data class EticketUser(
    val id: Int,
    val defaultValidationDuration: Int,
    val externalAccessToken: String?,
)

fun AuthenticationResponse.toEticketUser(userId: Int): EticketUser =
    EticketUser(userId, defaultValidationDuration, externalAccessToken)
