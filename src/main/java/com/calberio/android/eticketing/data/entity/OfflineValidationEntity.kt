package com.calberio.android.eticketing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** Whether an offline validation has reached the backend yet. */
enum class SyncState { PENDING, SYNCED }

/** A validation made offline, waiting to be sent to the backend (table offline_validations). */
@Entity(tableName = "offline_validations")
data class OfflineValidationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "contract_id") val contractId: String,
    @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "number_validated") val numberOfUnitsToBeValidated: Int,
    @ColumnInfo(name = "qrcode") val qrCodeTagId: String,
    @ColumnInfo(name = "validation_timestamp") val validationTimestamp: Date,
    @ColumnInfo(name = "sync_state") val syncState: SyncState = SyncState.PENDING,
    @ColumnInfo(name = "validation_option_code") val validationOptionCode: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)
