/*
 * Turns the payment page answer into a PaymentForm. Only the state is parsed, and valueOf needs an
 * exact match, so "paid" in lower case falls back to PENDING, just as a missing state does. The
 * HTML, form URL, token and return URLs pass through unchanged.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/** State of a payment at the payment provider (sent by name). */
enum class PaymentState { PENDING, PAID, REFUSED, CANCELED }

/** How the payment page is given: its HTML, or the URL of the provider's form. */
enum class PaymentResponseType { HTML, URL, UNKNOWN }

/**
 * A key missing from the JSON stays null. Nothing here checks that either the HTML or the form URL
 * is present.
 */
data class PaymentFormResponse(
    @SerializedName("paymentState") val paymentState: String? = null,
    @SerializedName("htmlContent") val htmlContent: String? = null,
    @SerializedName("formUrl") val formUrl: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("successUrl") val successUrl: String? = null,
    @SerializedName("rejectedUrl") val rejectedUrl: String? = null,
    @SerializedName("cancelUrl") val cancelUrl: String? = null,
)

/** An unknown or absent state is a payment not made yet (PENDING). */
fun PaymentFormResponse.toPaymentForm(): PaymentForm = PaymentForm(
    paymentState = runCatching { PaymentState.valueOf(paymentState!!) }.getOrDefault(PaymentState.PENDING),
    htmlContent = htmlContent,
    formUrl = formUrl,
    token = token,
    successUrl = successUrl,
    rejectedUrl = rejectedUrl,
    cancelUrl = cancelUrl,
)
