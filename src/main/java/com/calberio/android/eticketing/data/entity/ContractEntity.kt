/*
 * Defines the Room table row for one e-ticket contract, keyed by its contract id and linked to an
 * owning user through the user_id column.
 */
package com.calberio.android.eticketing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.calberio.android.eticketing.data.StatusType
import java.util.Date

@Entity(tableName = "eticket_contracts", indices = [Index("user_id")])
data class ContractEntity(
    val creationDate: Date?,
    val freeTransferRemaining: Boolean,
    @PrimaryKey @ColumnInfo(name = "contract_id") val id: String,
    val user_id: Int,
    val profile_id: Long?,
    val onThisSupport: Boolean,
    @Embedded val product: ProductEntity,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val showNotification: Boolean,
    val startDate: Date?,
    val status: StatusType,
    val validationMethod: String,
    val activeTickets: Int,
    val delayBeforeChange: Int?,
    val qrCode: String?,
    val expirationDate: Date?,
    val supportId: String?,
    val caption: String? = null,
    val validationOptions: List<ContractValidationOptionEntity>?,
    val multiValidationProofs: List<ContractMultiValidationProofEntity>?
)
