/*
 * Gson models for the customer-service pages of operators, with a mapper to the domain HelpUrl.
 */
package com.calberio.webservice.core.data.sav

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.faqmsp.HelpUrl

/** Help (customer service) page of an operator. */
data class HelpUrlResponse(
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("url") val url: String? = null,
)

/**
 * A missing key leaves an empty list.
 */
data class HelpUrlsResponse(
    @SerializedName("helpUrls") val helpUrls: List<HelpUrlResponse> = emptyList(),
)

/**
 * Both fields are asserted with !!, so an entry without operatorId or url throws
 * NullPointerException.
 */
fun HelpUrlResponse.toHelpUrl(): HelpUrl = HelpUrl(operatorId = operatorId!!, url = url!!)
