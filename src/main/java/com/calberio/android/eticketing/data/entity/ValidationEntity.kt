package com.calberio.android.eticketing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.calberio.android.eticketing.data.TransactionState
import com.calberio.android.eticketing.data.ValidationHistory
import java.util.Date

/**
 * A validation of a contract kept on the device (table eticket_validations, columns as in the
 * migrations); one made offline has the validator "LOCAL" and stays UNKNOWN until synchronised.
 */
@Entity(
    tableName = "eticket_validations",
    indices = [Index(value = ["contract_id", "contractValidationId"], unique = true)]
)
/**
 * The unique index forbids two rows with the same contract_id and contractValidationId. SQLite
 * treats NULLs as distinct in a unique index, so rows without a contractValidationId never
 * collide.
 */
data class ValidationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "validation_id") val id: Long = 0,
    val validationTimestamp: Date,
    @ColumnInfo(name = "qrCode") val qrCodeTagId: String?,
    @ColumnInfo(name = "supportId") val validatorId: String?,
    @ColumnInfo(name = "network") val subNetworkId: String,
    @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "profile_id") val profileId: Long?,
    @ColumnInfo(name = "contract_id") val contractId: String,
    @ColumnInfo(name = "productLabel") val label: String,
    @ColumnInfo(name = "productDescription") val description: String,
    @ColumnInfo(name = "contractValidationId") val localValidationId: String?,
    @ColumnInfo(name = "isATransfer") val isTransfer: Boolean,
    val remainingTime: Int,
    @ColumnInfo(name = "numberOfUnitsValidated") val validationsByRangeUsed: Int,
    @ColumnInfo(name = "endValidityDate") val expirationTimestamp: Date,
    val transactionState: TransactionState,
)

fun ValidationEntity.toValidation(): ValidationHistory = ValidationHistory(
    validationTimestamp = validationTimestamp,
    qrCode = qrCodeTagId,
    supportId = validatorId,
    network = subNetworkId,
    contractId = contractId,
    contractValidationId = localValidationId,
    productLabel = label,
    productDescription = description,
    isATransfer = isTransfer,
    remainingTime = remainingTime,
    numberOfUnitsValidated = validationsByRangeUsed,
    transactionState = transactionState,
    endValidityDate = expirationTimestamp,
)

/**
 * Maps each row in order, so the result has the same length and order as the input.
 */
fun List<ValidationEntity>.toValidations(): List<ValidationHistory> = map { it.toValidation() }

/**
 * A null network is stored as an empty string, so a round trip through toEntity and toValidation
 * returns "" where the history had null.
 */
fun ValidationHistory.toEntity(userId: Int, profileId: Long?): ValidationEntity = ValidationEntity(
    validationTimestamp = validationTimestamp,
    qrCodeTagId = qrCode,
    validatorId = supportId,
    subNetworkId = network.orEmpty(),
    userId = userId,
    profileId = profileId,
    contractId = contractId,
    label = productLabel,
    description = productDescription,
    localValidationId = contractValidationId,
    isTransfer = isATransfer,
    remainingTime = remainingTime,
    validationsByRangeUsed = numberOfUnitsValidated,
    expirationTimestamp = endValidityDate,
    transactionState = transactionState,
)
