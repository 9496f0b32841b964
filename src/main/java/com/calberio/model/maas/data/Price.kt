/*
 * Free is a single object compared by identity; Amount holds display-ready text, not a number.
 */
package com.calberio.model.maas.data

/**
 * The price of a booking or a vehicle: free, or an amount already formatted with its currency.
 */
sealed class Price {
    object Free : Price()
    data class Amount(val value: String) : Price()
}
