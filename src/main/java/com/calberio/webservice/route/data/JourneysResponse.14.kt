package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.StopPointResponse
import com.calberio.webservice.core.data.place.RideSharingAdResponse.Address
import com.calberio.webservice.core.data.place.RideSharingAdResponse.Rating

class JourneysResponse {

  class Group {

    class ResultJourney {
      /**
       * Every field is nullable with a null default because Gson sets fields by reflection and
       * leaves any key absent from the JSON at its initial value; a missing "from" or "to" stays
       * null rather than failing.
       */
      @SerializedName("from") private val from: StopPointResponse? = null
      @SerializedName("to") private val to: StopPointResponse? = null

      class Journey {
        @SerializedName("id") private val id: String? = null

        class Path {
          @SerializedName("duration") private val duration: Int? = null
          @SerializedName("distance") private val distance: Double? = null
          @SerializedName("type") private val type: String? = null

          /**
           * This nested type shares its simple name with the imported place-level
           * RideSharingAdResponse, from which only Address and Rating are taken; inside Path the
           * unqualified name refers to this class.
           */
          data class RideSharingAdResponse(
              @SerializedName("id") val id: String? = null,
              @SerializedName("type") val type: String? = null,
              @SerializedName("disabled") val disabled: Int? = null,
              @SerializedName("user") val user: User? = null,
              @SerializedName("from") val from: Address? = null,
              @SerializedName("to") val to: Address? = null,
              @SerializedName("distance") val distance: Int? = null,
              @SerializedName("price") val price: Int? = null,
              @SerializedName("currency") val currency: String? = null,
              @SerializedName("paymentmodes") val paymentmodes: List<Step.Paymentmode> = listOf(),
              @SerializedName("duration") val duration: Int? = null,
              @SerializedName("walkDuration") val walkDuration: Int? = null,
              @SerializedName("departureTime") val nextDepartureDate: String? = null,
              @SerializedName("triptype") val triptype: String? = null,
              @SerializedName("createdate") val createdate: String? = null,
              @SerializedName("outwardmindeparturedate")
              val outwardmindeparturedate: String? = null,
              @SerializedName("outwardmaxdeparturedate")
              val outwardmaxdeparturedate: String? = null,
              @SerializedName("calendars")
              val calendarResponses: List<RidesharingCalendarResponse> = listOf(),
              @SerializedName("outwardsteps") val outwardsteps: List<Step> = listOf(),
              @SerializedName("returnsteps") val returnsteps: List<Step> = listOf(),
              @SerializedName("comment") val comment: String? = null) {

            // The fields here are non-null in Kotlin, yet Gson can still leave them null when a
            // key is missing, so callers cannot rely on the declared non-null types.
            data class User(
                @SerializedName("id") val id: String,
                @SerializedName("alias") val alias: String,
                @SerializedName("imageUrl") val imageUrl: String,
                @SerializedName("rating") val rating: Rating? = null)

            // Each entry covers one day with outward and return hour windows, all kept as the raw
            // strings from the response.
            data class RidesharingCalendarResponse(
                @SerializedName("day") val day: Int,
                @SerializedName("outwardminhour") val outwardminhour: String,
                @SerializedName("outwardmaxhour") val outwardmaxhour: String,
                @SerializedName("returnminhour") val returnminhour: String,
                @SerializedName("returnmaxhour") val returnmaxhour: String)
          }
        }
      }
    }
  }
}
