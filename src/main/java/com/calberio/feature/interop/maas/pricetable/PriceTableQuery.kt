package com.calberio.feature.interop.maas.pricetable

/**
 * Key of a price table: the operator and the vehicle (transport mode) it prices.
 */
data class PriceTableQuery(
    val operatorId: String,
    val transportModeId: String,
) {
    /** The priced vehicle, as the remote price table request names it. */
    val vehicleId: String
        get() = transportModeId
}
