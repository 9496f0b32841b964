/*
 * Flattens a price table into display rows, with the per-minute row first and the unlock fee
 * second. An absent entry adds no row, so the result can be empty. The amount is passed through as
 * cents and VAT is not carried. Only the per-minute row gets a unit, "/ min".
 */
package com.calberio.webservice.maas

import com.calberio.model.maas.data.pricetable.PriceTableEntry

fun VehiclePriceTableResponse.toPriceTableEntryList(): List<PriceTableEntry> {
    return buildList {
        pricePerMinute?.let {
            add(
                PriceTableEntry(
                    displayNameRes = "maas_vehicle_quote_tariff_cost_of_use",
                    amountInCents = it.amount,
                    currencyCode = it.currencyCode,
                    priceText = null,
                    priceUnit = "/ min"
                )
            )
        }
        unlockPrice?.let {
            add(
                PriceTableEntry(
                    displayNameRes = "maas_vehicle_quote_tariff_unlock_fee",
                    amountInCents = it.amount,
                    currencyCode = it.currencyCode,
                    priceText = null,
                    priceUnit = null
                )
            )
        }
    }
}
