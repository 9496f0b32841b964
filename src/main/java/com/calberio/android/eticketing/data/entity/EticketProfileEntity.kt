/*
 * Defines the Room row of the current ticketing profile and a mapping that copies a
 * TicketingProfile into it field by field, with the profile's own id as the primary key.
 */
package com.calberio.android.eticketing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calberio.android.eticketing.data.TicketingProfile

/** The ticketing profile chosen as the current one (table eticket_profile, one row at most). */
@Entity(tableName = "eticket_profile")
data class EticketProfileEntity(
    @PrimaryKey val id: Long,
    val supportId: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
)

fun TicketingProfile.toEntity(): EticketProfileEntity = EticketProfileEntity(id, supportId, firstName, lastName, email)
