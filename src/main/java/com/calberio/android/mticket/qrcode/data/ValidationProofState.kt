package com.calberio.android.mticket.qrcode.data

import java.util.Date

/**
 * The proof of a validation: the ticket [name], its validity ([startDate] to [endDate]) and its QR
 * code, the one given at validation ([qrCode]) or the last refreshed one ([refreshedQrCode], at
 * [refreshDate]).
 */
data class ValidationProofState(
    val validationId: String,
    val name: String,
    val startDate: Date?,
    val endDate: Date,
    val qrCode: String,
    val isExpired: Boolean,
    val refreshedQrCode: String? = null,
    val refreshDate: Date? = null,
)

/** The proof screen: its proof, and whether its QR code was refreshed from the backend ([isLoaded]). */
data class ValidationProofScreenState(
    val state: ValidationProofState,
    val isLoaded: Boolean = false,
)
