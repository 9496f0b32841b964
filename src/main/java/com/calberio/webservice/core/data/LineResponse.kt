/*
 * Holds one transit line decoded from a JSON payload by Gson, with each property bound to its JSON
 * key through @SerializedName. Nested objects and lists are decoded into other response types,
 * including the actions type from the actions package.
 */
package com.calberio.webservice.core.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, and keys absent from the JSON keep these defaults: null for
 * single values and an empty list for collections. The JSON key stopPoints is bound to the
 * property stopPointsMinimal, so the property can be renamed without changing the wire format. Of
 * the lists, only directions is declared nullable, though it still defaults to empty.
 */
data class LineResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("lName") val lName: String? = null,
        @SerializedName("sName") val sName: String? = null,
        @SerializedName("imageTimestamp") val imageTimestamp: String? = null,
        @SerializedName("imageName") val imageName: String? = null,
        @SerializedName("operatorId") val operatorId: String? = null,
        @SerializedName("codes") val codes: List<CodeResponse> = emptyList(),
        @SerializedName("color") val color: String? = null,
        @SerializedName("textColor") val textColor: String? = null,
        @SerializedName("extId1") val extId1: String? = null,
        @SerializedName("favoriteModes") val favoriteModes: List<String> = emptyList(),
        @SerializedName("mobilityFacilities") val mobilityFacilities: MobilityFacilitiesResponse? = null,
        @SerializedName("mode") val mode: String? = null,
        @SerializedName("scheduleSearchMode") val scheduleSearchMode: String? = null,
        @SerializedName("scheduleSearchModes") val scheduleSearchModes: List<String> = emptyList(),
        @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
        @SerializedName("hasCurrentDisruptions") val hasCurrentDisruptions: Boolean? = null,
        @SerializedName("disruptions") val disruptions: DisruptionListInfoResponse? = null,
        @SerializedName("hasTwitter") val hasTwitter: Boolean? = null,
        @SerializedName("xAccount") val xAccount: String? = null,
        @SerializedName("xUrl") val xUrl: String? = null,
        @SerializedName("hasVehicleMonitoring") val hasVehicleMonitoring: Boolean? = null,
        @SerializedName("commercialMode") val commercialMode: CommercialModeResponse? = null,
        @SerializedName("directions") val directions: List<DirectionResponse>? = emptyList(),
        @SerializedName("stopPoints") val stopPointsMinimal: List<StopPointMinimalResponse> = emptyList(),
        @SerializedName("mapFiles") val mapFiles: List<LineFileResponse> = emptyList(),
        @SerializedName("scheduleFiles") val scheduleFiles: List<LineFileResponse> = emptyList(),
        @SerializedName("subNetwork") val subNetwork: SubNetworkResponse? = null,
)
