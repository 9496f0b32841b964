package com.calberio.features

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card that the scanner of the Recognizer feature returns to the payment screens (extra
 * "CREDIT_CARD_OBJECT"): its number, digits only, and its validity ("MM/YY", empty when unread).
 */
@Parcelize
data class CreditCardInfo(val number: String, val validity: String) : Parcelable
