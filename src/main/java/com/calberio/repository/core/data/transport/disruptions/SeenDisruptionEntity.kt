package com.calberio.repository.core.data.transport.disruptions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A disruption the user has seen, kept until [expiresOn] (epoch milliseconds). */
@Entity(tableName = "seen_disruptions")
data class SeenDisruptionEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "expires_on") val expiresOn: Long,
)
