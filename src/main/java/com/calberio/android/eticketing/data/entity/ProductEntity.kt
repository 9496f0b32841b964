/*
 * Flattens a catalogue Product into the columns embedded in a stored contract row, and rebuilds it
 * on reading. The product type is stored as its enum name and the price is split into separate
 * amount and currency columns, so the two mappers must keep these conversions in step. The origin,
 * destination and city names keep their nulls both ways.
 */
package com.calberio.android.eticketing.data.entity

import androidx.room.ColumnInfo
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProductType
import java.util.Date

/** The product of a stored contract (embedded in its row, columns as in the migrations). */
data class ProductEntity(
    @ColumnInfo(name = "product_id") val id: String,
    val maxNumberOfProduct: Int,
    val minNumberOfProduct: Int,
    val orderForDisplay: Int,
    val description: String,
    val imgUrl: String,
    val label: String,
    val multiValidationEnabled: Boolean,
    val numberOfTickets: Int,
    val offlineValidationEnabled: Boolean,
    val productType: String,
    val validationEnabled: Boolean,
    val dateCreated: Date,
    val providerId: String,
    val amount: Int,
    val currency: String,
    val origin: String?,
    val destination: String?,
    val cityName: String?,
)

/**
 * The id goes to the product_id column, and the origin and destination columns take originName and
 * destinationName.
 */
fun Product.toEntity(): ProductEntity = ProductEntity(
    id = id,
    maxNumberOfProduct = maxNumberOfProduct,
    minNumberOfProduct = minNumberOfProduct,
    orderForDisplay = orderForDisplay,
    description = description,
    imgUrl = imgUrl,
    label = label,
    multiValidationEnabled = multiValidationEnabled,
    numberOfTickets = numberOfTickets,
    offlineValidationEnabled = offlineValidationEnabled,
    productType = productType.name,
    validationEnabled = validationEnabled,
    dateCreated = dateCreated,
    providerId = providerId,
    amount = price.amount,
    currency = price.currency,
    origin = originName,
    destination = destinationName,
    cityName = cityName,
)

/**
 * A stored type name that matches no ProductType constant makes valueOf throw, and runCatching
 * turns that into UNKNOWN, so an unexpected column value still yields a product instead of a
 * failed read. The amount and currency columns are joined back into a PriceIncludingTaxes.
 */
fun ProductEntity.toProduct(): Product = Product(
    id = id,
    providerId = providerId,
    label = label,
    description = description,
    imgUrl = imgUrl,
    productType = runCatching { ProductType.valueOf(productType) }.getOrDefault(ProductType.UNKNOWN),
    price = PriceIncludingTaxes(amount, currency),
    numberOfTickets = numberOfTickets,
    minNumberOfProduct = minNumberOfProduct,
    maxNumberOfProduct = maxNumberOfProduct,
    orderForDisplay = orderForDisplay,
    validationEnabled = validationEnabled,
    multiValidationEnabled = multiValidationEnabled,
    offlineValidationEnabled = offlineValidationEnabled,
    dateCreated = dateCreated,
    originName = origin,
    destinationName = destination,
    cityName = cityName,
)
