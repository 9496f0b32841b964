/*
 * Maps an amount and currency to a price: a null amount gives null, zero is free, and other
 * amounts need a currency code.
 */
package com.calberio.webservice.maas

import com.calberio.model.maas.data.Price
import com.calberio.sdk.tools.Formats

object PriceUtil {
    fun getPrice(amount: Int?, currencyCode: String?): Price? {
        return when {
            amount == null -> null
            amount == 0 -> Price.Free
            else -> currencyCode?.let { Price.Amount(Formats.formatPrice(amount, it)) }
        }
    }
}
