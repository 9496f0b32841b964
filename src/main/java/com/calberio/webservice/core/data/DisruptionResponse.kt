package com.calberio.webservice.core.data

import com.google.gson.annotations.SerializedName

/** A disruption of the network and the lines it touches. */
data class DisruptionResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("criticity") val criticity: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("updateDate") val updateDate: String? = null,
    @SerializedName("startValidity") val startValidity: String? = null,
    @SerializedName("endValidity") val endValidity: String? = null,
    @SerializedName("lines") val lines: List<LineResponse> = emptyList(),
    @SerializedName("url") val url: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("messages") val messages: List<DisruptionMessage>? = null,
)

/** One text of a disruption (the backends send one or several). */
data class DisruptionMessage(
    @SerializedName("type") val type: String? = null,
    @SerializedName("text") val text: String? = null,
)
