/*
 * Gson maps the backend's basket price response, and toTotalPrice turns it into a TotalPrice.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/** Price of a basket: [amount] in cents of [currency]. */
data class TotalPrice(val amount: Int, val currency: String)

data class TotalPriceResponse(
    @SerializedName("totalPrice") val totalPrice: PriceIncludingTaxes? = null,
)

/**
 * Throws a NullPointerException when the response has no totalPrice.
 */
fun TotalPriceResponse.toTotalPrice(): TotalPrice = TotalPrice(totalPrice!!.amount, totalPrice.currency)
