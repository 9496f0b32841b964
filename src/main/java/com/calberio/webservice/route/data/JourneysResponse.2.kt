package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/**
 * Gson response model; only the header is read at this level, while the nested types describe the
 * shape of each journey entry.
 */
class JourneysResponse(
    @SerializedName("header") val header: Header,
) {
    class Group {

        class ResultJourney {

            /**
             * Gson fills fields by reflection and can leave a default-less field null when its key
             * is absent, so list defaults hold only when the key is present or the constructor
             * runs directly.
             */
            data class Journey(
                @SerializedName("id") val id: String? = null,
                @SerializedName("origin") val origin: String? = null,
                @SerializedName("realstartdatetime") val realstartdatetime: String? = null,
                @SerializedName("realStartDateTimeIso8601") val realStartDateTimeIso8601: String? = null,
                @SerializedName("arrivaldatetime") val arrivaldatetime: String? = null,
                @SerializedName("arrivalDateTimeIso8601") val arrivalDateTimeIso8601: String? = null,
                @SerializedName("totaltime") val totaltime: Int? = null,
                @SerializedName("totaltimewalker") val totaltimewalker: Int? = null,
                @SerializedName("totalTimeCar") val totalTimeCar: Int? = null,
                @SerializedName("totaldistancewalker") val totaldistancewalker: Int? = null,
                @SerializedName("co2") val co2: String? = null,
                @SerializedName("carco2") val carco2: String? = null,
                @SerializedName("carPrice") val carPrice: Int? = null,
                @SerializedName("changescount") val changescount: Int? = null,
                @SerializedName("farezone") val fareZone: String? = null,
                @SerializedName("fareAvailability") val fareAvailability: String? = null,
                @SerializedName("fareinformations") val fareinformations: List<FareInformation> = emptyList(),
                @SerializedName("criterion") val criterion: String? = null,
                @SerializedName("score") val score: Score? = null,
                @SerializedName("paths") val paths: List<Path> = emptyList(),
                @SerializedName("totalcost") val totalcost: Int? = null,
                @SerializedName("ridesharingOperator") val ridesharingOperator: String? = null,
                @SerializedName("modes") val modes: List<String> = emptyList(),
                @SerializedName("partners") val partners: List<TripJourneyPartnerResponse> = emptyList(),
                @SerializedName("pricing") val pricing: PricingResponse? = null,
                @SerializedName("journeySummaryCode") val summaryCode: String? = null,
                @SerializedName("header") var header: String? = null,
            )
        }
    }
}
