/*
 * Converts contracts in both directions between the domain Contract and the Room row
 * ContractEntity. toEntity adds the owning user and profile ids, which the caller must supply, and
 * toContract does not pass them back. Both directions convert the nested validation options and
 * multi-validation proofs one element at a time. Any element whose conversion throws is logged and
 * skipped, so the rest of the contract is still kept. The validation method is stored as its enum
 * name string.
 */
@file:JvmName("ContractEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.ContractMultiValidationProof
import com.calberio.android.eticketing.data.ContractValidationOption
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.log.Timber

/**
 * A null validationOptions or multiValidationProofs list stays null. A non-null list keeps only
 * the elements that converted. For example, if the second of three options throws, two are stored,
 * and if every element throws, an empty list is stored.
 */
fun Contract.toEntity(userId: Int, profileId: Long?): ContractEntity =
    ContractEntity(
        creationDate = creationDate,
        freeTransferRemaining = freeTransferRemaining,
        id = id,
        user_id = userId,
        profile_id = profileId,
        onThisSupport = onThisSupport,
        product = product.toEntity(),
        remainingTickets = remainingTickets,
        remainingValidations = remainingValidations,
        showNotification = showNotification,
        startDate = startDate,
        status = status,
        validationMethod = validationMethod.name,
        activeTickets = activeTickets,
        delayBeforeChange = delayBeforeChange,
        qrCode = qrCode,
        expirationDate = expirationDate,
        supportId = supportId,
        caption = caption,
        validationOptions = validationOptions?.mapNotNull {
            // Returning null from the catch block makes mapNotNull drop the element. The log entry
            // records the element, the class name (or "Unknown"), and the failure wrapped in a new
            // Exception.
            try {
                it.toEntity()
            } catch (exception: Exception) {
                Timber.parser(
                    ContractValidationOption::class.simpleName ?: "Unknown",
                    source = it,
                    e = Exception(exception)
                )
                null
            }
        },
        multiValidationProofs = multiValidationProofs?.mapNotNull {
            try {
                it.toEntity()
            } catch (exception: Exception) {
                Timber.parser(
                    ContractMultiValidationProof::class.simpleName ?: "Unknown",
                    source = it,
                    e = Exception(exception)
                )
                null
            }
        }
    )

/**
 * The enum name written by toEntity is looked up again here. When valueOfOrNull gives null, for
 * example for a name no longer in ValidationType, the contract gets UNKNOWN instead of failing.
 */
fun ContractEntity.toContract(): Contract =
    Contract(
        creationDate = creationDate,
        freeTransferRemaining = freeTransferRemaining,
        id = id,
        onThisSupport = onThisSupport,
        product = product.toProduct(),
        remainingTickets = remainingTickets,
        remainingValidations = remainingValidations,
        showNotification = showNotification,
        startDate = startDate,
        status = status,
        validationMethod = ValidationType.valueOfOrNull(validationMethod) ?: ValidationType.UNKNOWN,
        activeTickets = activeTickets,
        delayBeforeChange = delayBeforeChange,
        qrCode = qrCode,
        expirationDate = expirationDate,
        supportId = supportId,
        caption = caption,
        validationOptions = validationOptions?.mapNotNull {
            // Same skip-and-log rule as in toEntity, so a stored element that no longer converts
            // is left out.
            try {
                it.fromEntity()
            } catch (exception: Exception) {
                Timber.parser(
                    ContractValidationOptionEntity::class.simpleName ?: "Unknown",
                    source = it,
                    e = Exception(exception)
                )
                null
            }
        },
        multiValidationProofs = multiValidationProofs?.mapNotNull {
            try {
                it.fromEntity()
            } catch (exception: Exception) {
                Timber.parser(
                    ContractMultiValidationProofEntity::class.simpleName ?: "Unknown",
                    source = it,
                    e = Exception(exception)
                )
                null
            }
        }
    )
