/*
 * Models a taxi search request for one provider and quote as Gson JSON, with origin and
 * destination each wrapping a Poi under a "poi" key.
 */
package com.calberio.model.core.data.journey

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.place.Poi

data class TaxiSearchRequest(
    @SerializedName("from")
    val from: From,
    @SerializedName("to")
    val to: To,
    @SerializedName("providerId")
    val providerId: String,
    @SerializedName("quoteId")
    val quoteId: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("action")
    val action: Action
) {
    /**
     * poi is a var, so the place can be swapped after construction without rebuilding the request.
     */
    data class From(
        @SerializedName("poi") var poi: Poi
    )

    data class To(
        @SerializedName("poi") var poi: Poi
    )

    data class Action(
        @SerializedName("elementTypeAction") val elementTypeAction: String,
        @SerializedName("enabledAction") val enabledAction: Boolean,
        @SerializedName("labelKeyAction") val labelKeyAction: String,
    )
}
