/*
 * Converts a contract's validation options and multi-validation proofs to the flat entity classes
 * that the database keeps as JSON, and back. Each toEntity and fromEntity pair copies the fields
 * one to one. Only the validation type changes form: it is stored as its enum constant name and
 * looked up again on the way back.
 */
package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.ContractMultiValidationProof
import com.calberio.android.eticketing.data.ContractValidationOption
import com.calberio.android.eticketing.data.ValidationType

/** A validation option of a stored contract (kept as JSON in its validationOptions column). */
data class ContractValidationOptionEntity(
    val code: String,
    val label: String,
    val default: Boolean,
    val validationType: String?,
)

/** A multi-validation proof of a stored contract (kept as JSON in its multiValidationProofs column). */
data class ContractMultiValidationProofEntity(
    val nbValidations: Int,
    val qrCode: String,
)

fun ContractValidationOption.toEntity(): ContractValidationOptionEntity =
    ContractValidationOptionEntity(code, label, default, validationType?.name)

/**
 * ValidationType.valueOfOrNull resolves the stored name, and a null type written by toEntity comes
 * back here as a null column value.
 */
fun ContractValidationOptionEntity.fromEntity(): ContractValidationOption =
    ContractValidationOption(code, label, default, ValidationType.valueOfOrNull(validationType))

fun ContractMultiValidationProof.toEntity(): ContractMultiValidationProofEntity =
    ContractMultiValidationProofEntity(nbValidations, qrCode)

fun ContractMultiValidationProofEntity.fromEntity(): ContractMultiValidationProof =
    ContractMultiValidationProof(nbValidations, qrCode)
