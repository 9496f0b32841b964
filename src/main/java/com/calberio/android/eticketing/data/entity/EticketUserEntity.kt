/*
 * Room row for an e-ticket user, keyed by the integer user_id that contract rows also store.
 */
package com.calberio.android.eticketing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "eticket_users")
data class EticketUserEntity(
    @PrimaryKey @ColumnInfo(name = "user_id") val id: Int,
    val defaultValidationDuration: Int,
    val externalAccessToken: String?,
)
