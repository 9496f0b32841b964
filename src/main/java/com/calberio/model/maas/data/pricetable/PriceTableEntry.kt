package com.calberio.model.maas.data.pricetable

import com.calberio.model.core.data.type.StringResource

/**
 * One line of a vehicle's price table: the name of its string resource, then an amount in
 * hundredths of currencyCode, or a text when there is no single amount (e.g. a range), and the
 * unit shown after it (e.g. "/ min").
 */
data class PriceTableEntry(
    val displayNameRes: String,
    val amountInCents: Int?,
    val currencyCode: String?,
    val priceText: StringResource?,
    val priceUnit: String?
)
