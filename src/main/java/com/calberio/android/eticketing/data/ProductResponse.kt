/*
 * Converts backend product records into Product values. toProduct requires an id, a label and a
 * price. It sets missing counts to 1, a missing display order to 0 and a missing creation date to
 * now, and it maps an unrecognised type to UNKNOWN. toProducts drops the records that throw and
 * sorts the rest by display order. The sort is stable, so ties keep the backend order; records
 * with orders 2, none and 1 come out as none (0), 1, 2.
 */
package com.calberio.android.eticketing.data

import com.calberio.log.Timber
import com.google.gson.annotations.SerializedName
import java.util.Date

/** A product of the ticketing backend (catalogue entry or the product of a contract). */
data class ProductResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("providerId") val providerId: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("price") val price: PriceIncludingTaxes? = null,
    @SerializedName("numberOfTickets") val numberOfTickets: Int? = null,
    @SerializedName("minNumberOfProduct") val minNumberOfProduct: Int? = null,
    @SerializedName("maxNumberOfProduct") val maxNumberOfProduct: Int? = null,
    @SerializedName("orderForDisplay") val orderForDisplay: Int? = null,
    @SerializedName("validationEnabled") val validationEnabled: Boolean = false,
    @SerializedName("multiValidationEnabled") val multiValidationEnabled: Boolean = false,
    @SerializedName("offlineValidationEnabled") val offlineValidationEnabled: Boolean = false,
    @SerializedName("dateCreated") val dateCreated: Date? = null,
    @SerializedName("originName") val originName: String? = null,
    @SerializedName("destinationName") val destinationName: String? = null,
    @SerializedName("cityName") val cityName: String? = null,
)

/** A product without id, label or price can't be shown nor bought: it throws. */
fun ProductResponse.toProduct(): Product = Product(
    id = id!!,
    providerId = providerId.orEmpty(),
    label = label!!,
    description = description.orEmpty(),
    imgUrl = imgUrl.orEmpty(),
    productType = runCatching { ProductType.valueOf(productType!!) }.getOrDefault(ProductType.UNKNOWN),
    price = price!!,
    numberOfTickets = numberOfTickets ?: 1,
    minNumberOfProduct = minNumberOfProduct ?: 1,
    maxNumberOfProduct = maxNumberOfProduct ?: 1,
    orderForDisplay = orderForDisplay ?: 0,
    validationEnabled = validationEnabled,
    multiValidationEnabled = multiValidationEnabled,
    offlineValidationEnabled = offlineValidationEnabled,
    dateCreated = dateCreated ?: Date(),
    originName = originName,
    destinationName = destinationName,
    cityName = cityName,
)

/** Products that can't be read are logged and left out. */
fun List<ProductResponse>.toProducts(): List<Product> = mapNotNull {
    // Catches whatever toProduct throws, mostly the NullPointerException from a missing id, label
    // or price, so one bad record drops only that product.
    try {
        it.toProduct()
    } catch (e: Exception) {
        // Logs the class name, the raw record and the cause before the record is left out.
        Timber.parser(ProductResponse::class.simpleName ?: "Unknown", it, Exception(e))
        null
    }
}.sortedBy { it.orderForDisplay }
