/*
 * Enums describe the e-ticket service's state and the user's place in it, and two exceptions
 * report when no user is signed in or the user is not enrolled.
 */
package com.calberio.android.eticketing.data

/** State of the e-ticket service as the ticketing screens see it. */
enum class EticketStatus { UP, DOWN, NEED_USER_CONNECTION }

/** Where the signed-in user stands with e-ticketing. */
enum class UserStatus {
    NOT_CONNECTED,
    CONNECTED,
    ENROLLED;

    /**
     * True for both CONNECTED and ENROLLED, so an enrolled user also counts as connected.
     */
    fun isConnected(): Boolean = this != NOT_CONNECTED

    /**
     * Only ENROLLED passes, so a CONNECTED user is connected but not yet enrolled.
     */
    fun isEnrolled(): Boolean = this == ENROLLED
}

/** Where the user stands with the ticketing backend: enrolled as a ticket user, with a profile chosen. */
enum class TicketingUserStatus { NOT_ENROLLED, ENROLLED, PROFILE_SELECTED }

/** Nobody is signed in: e-tickets need a signed-in user. */
class NotLoggedException : Exception("No user signed in")

/** The signed-in user is not a ticket user of the backend; [details] holds the backend's answer. */
class NotEnrolledException(val details: String? = null) : Exception("User not enrolled in e-ticketing")
