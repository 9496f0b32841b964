package com.calberio.model.payment

/**
 * @param id credit card identifier
 * @param cardNumber credit card number
 * @param cardAlias credit card alias
 * @param expirationDate credit card expiration date
 * @param ccv credit card ccv, may be null
 * @param brand credit card brand, may be null
 */
data class CreditCard(
    val id: Int,
    val cardNumber: String,
    val cardAlias: String,
    val expirationDate: String,
    val ccv: String?,
    val brand: String?
)
