/*
 * Maps the backend's invoice records, where every field is nullable, to complete Invoice values.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The invoice of a purchase; [path] is what [com.calberio.android.eticketing.repositories.TicketRepository.downloadInvoice] takes. */
data class Invoice(val id: String, val price: PriceIncludingTaxes, val date: Date, val path: String)

data class InvoiceResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("price") val price: PriceIncludingTaxes? = null,
    @SerializedName("date") val date: Date? = null,
    @SerializedName("path") val path: String? = null,
)

/**
 * An invoice must have all four fields. An invoice missing any of them is dropped silently,
 * without logging, and the rest keep their order.
 */
fun List<InvoiceResponse>.toInvoices(): List<Invoice> = mapNotNull { invoice ->
    if (invoice.id == null || invoice.price == null || invoice.date == null || invoice.path == null) null
    else Invoice(invoice.id, invoice.price, invoice.date, invoice.path)
}
