package com.calberio.android.eticketing.data

import java.util.Date

/** Kind of a ticketing product, as the backend sends it (stored by name). */
enum class ProductType { TICKET, PASS, OD, UNKNOWN }

/**
 * A ticket product of the catalogue, as held by a contract: its label and picture, its price, and
 * what its tickets allow (validation, multi-validation, offline validation).
 */
data class Product(
    val id: String,
    val providerId: String,
    val label: String,
    val description: String,
    val imgUrl: String,
    val productType: ProductType,
    val price: PriceIncludingTaxes,
    val numberOfTickets: Int,
    val minNumberOfProduct: Int,
    val maxNumberOfProduct: Int,
    val orderForDisplay: Int,
    val validationEnabled: Boolean,
    val multiValidationEnabled: Boolean,
    val offlineValidationEnabled: Boolean,
    val dateCreated: Date,
    val originName: String? = null,
    val destinationName: String? = null,
    val cityName: String? = null,
)

/** A validation proof that covers [nbValidations] validations at once, shown as [qrCode]. */
data class ContractMultiValidationProof(
    val nbValidations: Int,
    val qrCode: String,
)
