/*
 * Gson shape of a vehicle price table, with optional per-minute and unlock prices. Each price
 * carries a nullable amount, VAT and currency code.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class VehiclePriceTableResponse(
    @SerializedName("pricePerMinute")
    val pricePerMinute: Entry? = null,
    @SerializedName("unlockPrice")
    val unlockPrice: Entry? = null
) {
    data class Entry(
        @SerializedName("amount")
        val amount: Int? = null,
        @SerializedName("vat")
        val vat: Int? = null,
        @SerializedName("currencyCode")
        val currencyCode: String? = null
    )
}
