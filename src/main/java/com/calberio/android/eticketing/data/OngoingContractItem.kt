/*
 * Immutable item whose remainingTime is an ObservableLong, so data-binding views can see that
 * value change in place.
 */
package com.calberio.android.eticketing.data

import androidx.databinding.ObservableLong

/**
 * remainingValidations may be null, and hasFreeTransferRemaining is true unless given.
 */
data class OngoingContractItem(
        val id: String,
        val nbValidation: Int,
        val remainingValidations: Int?,
        val name: String,
        val remainingTime: ObservableLong,
        val imageUrl: String,
        val validationMethod: ValidationType,
        val hasFreeTransferRemaining: Boolean = true
)
