/*
 * These functions derive a contract's usable state from its status, its counts and which support
 * holds it. They also build a Contract from a backend response. canBeConsumed builds on
 * isDisabled, and updateRemainingTime returns a copy, so the result must be kept in place of the
 * old contract. parseContracts turns a whole response list into contracts and drops the ones that
 * fail.
 */
@file:JvmName("ContractKt")

package com.calberio.android.eticketing.data

import com.calberio.log.Timber

/** A validation of the contract is still running (see [Contract.updateRemainingTime]). */
fun Contract.isOngoing(): Boolean = remainingTime > 0

/** The contract is held by another support and can't be moved to this one yet. */
fun Contract.isLocked(): Boolean = !onThisSupport && delayBeforeChange != null

/** No ticket of the contract can be used any more: it ended, was used up or cancelled. */
fun Contract.isDisabled(): Boolean =
    status == StatusType.EXPIRED || status == StatusType.CONSUMED || status == StatusType.CANCELED || remainingTickets <= 0

/** A ticket of the contract can be validated now. */
fun Contract.canBeConsumed(): Boolean = !isDisabled() && product.validationEnabled

/**
 * The contract with the running validation read from the device: [remainingTime] seconds left
 * and [activeTickets] tickets validated.
 */
@Suppress("DEPRECATION")
fun Contract.updateRemainingTime(remainingTime: Long, activeTickets: Int): Contract =
    copy(remainingTime = remainingTime, activeTickets = activeTickets)

/**
 * Throws when id or product is missing, and also when toProduct throws. Other gaps get defaults: a
 * missing remainingTickets becomes 0, so isDisabled() is true and canBeConsumed() is false. A
 * missing status becomes INACTIVE and an unknown method becomes UNKNOWN. Options without a code,
 * and proofs missing a count or QR code, are dropped, while an absent list stays null.
 */
fun ContractResponse.toContract(): Contract = Contract(
    creationDate = creationDate,
    freeTransferRemaining = freeTransferRemaining,
    id = id!!,
    onThisSupport = onThisSupport,
    product = product!!.toProduct(),
    remainingTickets = remainingTickets ?: 0,
    remainingValidations = remainingValidations,
    showNotification = showNotification,
    startDate = startDate,
    status = status ?: StatusType.INACTIVE,
    validationMethod = ValidationType.valueOfOrNull(validationMethod) ?: ValidationType.UNKNOWN,
    activeTickets = activeTickets ?: 0,
    delayBeforeChange = delayBeforeChange,
    qrCode = validationProof,
    expirationDate = endDate,
    supportId = supportId,
    caption = description,
    validationOptions = validationOptions?.mapNotNull { option ->
        ContractValidationOption(
            code = option.code ?: return@mapNotNull null,
            label = option.label.orEmpty(),
            default = option.default ?: false,
            validationType = ValidationType.valueOfOrNull(option.validationMethod),
        )
    },
    multiValidationProofs = multiValidationProofs?.mapNotNull { proof ->
        ContractMultiValidationProof(
            nbValidations = proof.nbValidations ?: return@mapNotNull null,
            qrCode = proof.qrCode ?: return@mapNotNull null,
        )
    },
)

/** Contracts that can't be read are logged and left out. */
fun List<ContractResponse>.parseContracts(): List<Contract> = mapNotNull {
    // Only the failing response is skipped. The other contracts keep their order.
    try {
        it.toContract()
    } catch (e: Exception) {
        // Logs the class name, the raw response and the cause. KClass.simpleName is nullable,
        // which is why there is a fallback name.
        Timber.parser(ContractResponse::class.simpleName ?: "Unknown", it, Exception(e))
        null
    }
}
