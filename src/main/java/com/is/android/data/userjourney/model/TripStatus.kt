/*
 * Gson matches these by exact constant name, and an unknown value reads as null.
 */
package com.`is`.android.data.userjourney.model

/** Status of a booked transport-on-demand journey, as the server names it. */
enum class TripStatus {
    COMPLETED,
    PLANNED,
    INPROGRESS,
    INSESSION,
    ONWAITINGLIST,
    INVALID,
    EXPIRED,
    CANCELED,
}
