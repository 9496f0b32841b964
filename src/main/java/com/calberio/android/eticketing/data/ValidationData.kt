/*
 * Collects the inputs for validating units of one contract; location, gate and option stay null
 * unless they are supplied.
 */
package com.calberio.android.eticketing.data

import androidx.compose.runtime.Stable

@Stable
data class ValidationData(
    val contractId: String,
    val numberOfUnitsToBeValidated: Int,
    val qrCodeTagId: String,
    val lat: Double? = null,
    val lng: Double? = null,
    val gateId: String? = null,
    val isHandwritten: Boolean = false,
    val validationOption: String? = null
)
