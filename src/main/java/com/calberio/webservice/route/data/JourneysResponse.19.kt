/*
 * Describes, as Gson-mapped Kotlin data classes, the JSON body of a journey search: a response id,
 * an optional continuation URL and a list of named groups. The nested types reach from a journey
 * down to its paths, each path's optional secure bike park wrapper, and that wrapper's park and
 * bike path. Nesting here is a naming scope only: Group holds no ResultJourney and ResultJourney
 * holds no Journey, so those types are parsed only where other code names them directly. Each
 * SerializedName fixes the JSON key, so renaming a property leaves the wire format unchanged.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

data class JourneysResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("continuationUrl")
  val continuationUrl: String? = null,
  @SerializedName("results")
  val results: List<Group>
) {
  data class Group(
    @SerializedName("name")
    val name: String
  ) {

    data class ResultJourney(
      @SerializedName("journeyId")
      val journeyId: String
    ) {

      /**
       * extraData maps keys to Any, so Gson fills it with its own generic values, such as Double
       * for numbers and maps for nested objects.
       */
      data class Journey(
        @SerializedName("id")
        val id: String,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("departure")
        val departure: String,
        @SerializedName("actions")
        val actions: List<ActionResponse>,
        @SerializedName("extraData")
        val extraData: Map<String, Any>? = null,
        @SerializedName("arrival")
        val arrival: String,
        @SerializedName("origin")
        val origin: String,
        @SerializedName("paths")
        val paths: List<Path>
      ) {

        /**
         * operatorId reads either the key operatorid or operatorId, and Gson writes it back under
         * operatorid.
         */
        data class Path(
          @SerializedName("mode")
          val mode: String,
          @SerializedName("actions")
          val actions: List<ActionResponse>,
          @SerializedName("distance")
          val distance: Double? = null,
          @SerializedName("shape")
          val shape: String,
          @SerializedName("origin")
          val origin: String,
          @SerializedName(value = "operatorid", alternate = ["operatorId"])
          val operatorId: String? = null,
          @SerializedName("secureBikePark")
          val secureBikePark: SecureBikeParkWrapper? = null
        ) {

          /**
           * alternatives holds more wrappers of this same type, so the structure can nest to any
           * depth and code walking it must recurse through each alternatives list.
           */
          data class SecureBikeParkWrapper(
            @SerializedName("distance")
            val distance: Int? = null,
            @SerializedName("secureBikePark")
            val secureBikePark: SecureBikePark? = null,
            @SerializedName("access")
            val access: String? = null,
            @SerializedName("bikePath")
            val bikePath: BikePath? = null,
            @SerializedName("alternatives")
            val alternatives: List<SecureBikeParkWrapper>? = emptyList()
          ) {

            data class SecureBikePark(
              @SerializedName("id")
              val id: String? = null,
              @SerializedName("lat")
              val lat: Double? = null,
              @SerializedName("lon")
              val lon: Double? = null,
              @SerializedName("name")
              val name: String? = null,
              @SerializedName("city")
              val city: String? = null,
              @SerializedName("operatorId")
              val operatorId: String? = null,
              @SerializedName("secureBikeStands")
              val secureBikeStands: Int? = null,
              @SerializedName("coveredBikeStands")
              val coveredBikeStands: Int? = null,
              @SerializedName("subscription")
              val subscription: Boolean? = null,
              @SerializedName("link")
              val link: String? = null,
              @SerializedName("actions")
              val actions: List<ActionResponse> = emptyList()
            )
          }

          /**
           * BikePath has the same mode, shape and origin keys as Path, but every field here is
           * nullable.
           */
          data class BikePath(
            @SerializedName("mode")
            val mode: String? = null,
            @SerializedName("shape")
            val shape: String? = null,
            @SerializedName("origin")
            val origin: String? = null
          )
        }
      }
    }
  }
}
