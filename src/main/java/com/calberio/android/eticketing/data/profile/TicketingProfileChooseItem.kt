/*
 * One entry of the profile picker; fullName is rebuilt on each read by joining the first and last
 * name with a single space.
 */
package com.calberio.android.eticketing.data.profile

/** A profile in the list the user picks the current one from. */
data class TicketingProfileChooseItem(
    val id: Long,
    val supportId: String,
    val firstName: String,
    val lastName: String,
    val checked: Boolean,
    val isEditable: Boolean,
) {
    val fullName: String
        get() = "$firstName $lastName"
}
