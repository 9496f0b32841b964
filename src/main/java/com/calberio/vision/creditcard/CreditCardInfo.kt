package com.calberio.vision.creditcard

import android.graphics.Rect

/**
 * A card number read in a frame (digits only), its validity ("MM/YY") when one was read, and where
 * both lie in the frame.
 */
data class CreditCardInfo(
    val creditCardNumber: String,
    val validity: String?,
    val creditCardBoundingBox: Rect?,
    val validityBoundingBox: Rect?,
)
