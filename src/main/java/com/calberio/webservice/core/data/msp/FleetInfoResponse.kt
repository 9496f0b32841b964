package com.calberio.webservice.core.data.msp

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.sharedextensions.setNullIfBlank

/**
 * The fleet that serves a ride hailing trip or a booking when it is not one of the network's own
 * operators (a partner's taxi fleet...).
 */
data class FleetInfoResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("primaryColor") val primaryColor: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("gtuUrl") val gtuUrl: String? = null,
)

/** The fleet as an operator; throws when it has no id. */
fun FleetInfoResponse.toOperatorModel(): AppNetwork.Operator = AppNetwork.Operator(
    id = id!!,
    name = name,
    logoUrl = logoUrl.setNullIfBlank(),
    modes = listOfNotNull(Modes.fromEnumNullable(mode)),
    primaryColor = primaryColor.setNullIfBlank(),
    gtuUrl = gtuUrl.setNullIfBlank(),
)
