package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/**
 * One figure of the user's journey history report (for example the CO2 saved), over the asked
 * period.
 */
data class KpiResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: Double? = null,
    @SerializedName("unit") val unit: String? = null
)
