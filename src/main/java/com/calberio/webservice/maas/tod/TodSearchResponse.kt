/*
 * Models the JSON body of a trip search, parsed by Gson. The top object holds messages, the search
 * parameters sent back with the results, and a list of trips. Each trip holds actions, a provider,
 * a pickup time and its quotes. Every field is nullable or defaults to an empty list, so any key
 * may be missing.
 */
package com.calberio.webservice.maas.tod

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.maas.SearchResponse
import java.util.Date

/**
 * All properties have defaults, so Kotlin also gives this class a no-arg constructor. Gson builds
 * through it, so keys missing from the JSON keep their empty-list defaults.
 */
data class TodSearchResponse(
  @SerializedName("messages")
  val messages: List<SearchResponse.MessageResponse> = listOf(),

  @SerializedName("searchParameter")
  val searchParameters: SearchParametersResponse? = null,

  @SerializedName("todTrips")
  val todTrips: List<TodTripsResponse> = listOf()
) {

  data class SearchParametersResponse(
    @SerializedName("from")
    val from: Location? = null,

    @SerializedName("to")
    val to: Location? = null,

    @SerializedName("pickupDates")
    val pickupDates: List<Date> = listOf(),

    @SerializedName("passengers")
    val passengers: Int? = null
  ) {

    /**
     * The explicit no-arg constructor leaves both coordinates null.
     */
    data class Location(
      @SerializedName("latitude")
      val latitude: Double? = null,

      @SerializedName("longitude")
      val longitude: Double? = null
    ) {
      constructor() : this(null, null)
    }

  }

  data class TodTripsResponse(
    @SerializedName("actions")
    val actions: List<ActionResponse> = listOf(),

    @SerializedName("provider")
    val provider: String? = null,

    @SerializedName("pickupTime")
    val pickupTime: Date? = null,

    @SerializedName("quotes")
    val quotes: List<Quote> = listOf()
  ) {

    /**
     * A quote has its own pickup time, separate from the trip-level one.
     */
    data class Quote(
      @SerializedName("searchId")
      val searchId: String? = null,

      @SerializedName("quoteId")
      val quoteId: String? = null,

      @SerializedName("pickupTime")
      val pickupTime: Date? = null,

      @SerializedName("dropoffTime")
      val dropoffTime: Date? = null,

      @SerializedName("pickupLocation")
      val pickupLocation: TodQuoteLocationResponse? = null,

      @SerializedName("dropoffLocation")
      val dropoffLocation: TodQuoteLocationResponse? = null,

      @SerializedName("walkMinutesToPickup")
      val walkMinutesToPickup: Int? = null,

      @SerializedName("walkMinutesAfterDropoff")
      val walkMinutesAfterDropoff: Int? = null
    )

    /**
     * Unlike the other models, these properties are var, so callers can change a location after
     * parsing. The longitude is read from the "longiture" key.
     */
    data class TodQuoteLocationResponse(
      @SerializedName("latitude")
      var latitude: Double? = null,

      @SerializedName("longiture")
      var longiture: Double? = null,

      @SerializedName("label")
      var label: String? = null
    ) {
      constructor() : this(null, null, null)
    }
  }
}
