package com.calberio.android.eticketing.request

import com.calberio.android.eticketing.ui.resumes.BuyBasket
import com.google.gson.annotations.SerializedName

/** One line of a basket: [quantity] of a product, with its trip for an origin-destination product. */
data class PurchaseItemRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("providerId") val providerId: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("originId") val originId: String? = null,
    @SerializedName("destinationId") val destinationId: String? = null,
)

/** A basket to price or to pay, with the saved card to pay with and whether to keep the new card. */
data class PurchaseRequest(
    @SerializedName("items") val items: List<PurchaseItemRequest>,
    @SerializedName("creditCardId") val creditCardId: String? = null,
    @SerializedName("saveCard") val saveCard: Boolean = false,
)

fun BuyBasket.toPurchaseRequest(creditCardId: String? = null, saveCard: Boolean = false): PurchaseRequest = PurchaseRequest(
    items = items.map {
        PurchaseItemRequest(it.id, it.providerId, it.quantity, it.originDestination?.originId, it.originDestination?.destinationId)
    },
    creditCardId = creditCardId,
    saveCard = saveCard,
)

/** The price of [quantity] tickets of an origin-destination product between two stops. */
data class ODPriceRequest(
    @SerializedName("originId") val originId: String,
    @SerializedName("destinationId") val destinationId: String,
    @SerializedName("quantity") val quantity: Int,
)
