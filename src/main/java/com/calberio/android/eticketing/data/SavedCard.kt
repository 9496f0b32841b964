/*
 * Maps the saved payment cards that the backend returns.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/** A payment card kept by the payment provider for one-click payments. */
data class SavedCard(val id: String, val knownDigits: String, val expirationDate: String?, val scheme: String?)

data class SavedCardResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("knownDigits") val knownDigits: String? = null,
    @SerializedName("expirationDate") val expirationDate: String? = null,
    @SerializedName("scheme") val scheme: String? = null,
)

/**
 * Only the id is required. Missing digits become empty text, while a missing expiry or scheme
 * stays null.
 */
fun List<SavedCardResponse>.toSavedCards(): List<SavedCard> = mapNotNull { card ->
    card.id?.let { SavedCard(it, card.knownDigits.orEmpty(), card.expirationDate, card.scheme) }
}
