package com.calberio.android.eticketing.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A price including taxes: [amount] in cents of [currency] (ISO 4217 code). */
@Parcelize
data class PriceIncludingTaxes(val amount: Int, val currency: String) : Parcelable
