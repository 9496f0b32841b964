/*
 * Models the four display states of a wallet contract as a sealed hierarchy of immutable data
 * classes that share six common properties. Each subclass adds only the fields its state needs,
 * such as dates and route, a validation count and QR code, or an end date. Because the class is
 * sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.calberio.android.eticketing.data.contract

import java.util.Date

sealed class WalletContractItem {
    /**
     * Both dates and the route endpoints are nullable, so an ordinary contract may lack a validity
     * window or a route.
     */
    data class Contract(
            override val id: String,
            override val name: String,
            override val imgUrl: String,
            override val remainingTickets: Int,
            override val caption: String?,
            override val enabled: Boolean,
            val startDate: Date?,
            val expirationDate: Date?,
            val origin: String?,
            val destination: String?
    ) : WalletContractItem()

    /**
     * Unlike Contract, the expiration date here is required, and the QR code defaults to null so
     * callers may omit it.
     */
    data class OngoingContract(
            override val id: String,
            override val name: String,
            override val imgUrl: String,
            override val remainingTickets: Int,
            override val caption: String?,
            override val enabled: Boolean,
            val validationQuantity: Int,
            val qrCode: String? = null,
            val expirationDate: Date) : WalletContractItem()

    data class ConsumedContract(
            override val id: String,
            override val name: String,
            override val imgUrl: String,
            override val remainingTickets: Int,
            override val caption: String?,
            override val enabled: Boolean
    ) : WalletContractItem()

    /**
     * The end date is required and marks when the locked state ends.
     */
    data class LockedContract(
            override val id: String,
            override val name: String,
            override val imgUrl: String,
            override val remainingTickets: Int,
            override val caption: String?,
            override val enabled: Boolean,
            val endDate: Date
    ) : WalletContractItem()

    /**
     * Every subclass overrides these through its constructor, so code holding any item can read
     * them without checking the subtype.
     */
    abstract val id: String
    abstract val name: String
    abstract val imgUrl: String
    abstract val remainingTickets: Int
    abstract val caption: String?
    abstract val enabled: Boolean
}
