/*
 * Gson model of a ride-sharing journey built from nested Step and Point classes. Gson fills steps
 * without Kotlin's null checks, so an absent steps field leaves it null despite its declared type.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** One of the user's ride-sharing journeys, with its steps (one step: door to door). */
data class UserJourneyResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("steps") val steps: List<Step>,
) {
    /**
     * from and to are both nullable, so a step may lack either end.
     */
    data class Step(
        @SerializedName("from") val from: Point?,
        @SerializedName("to") val to: Point?,
    ) {
        /** A stop of the step, with the public transport information shown for it. */
        data class Point(
            @SerializedName("name") val name: String?,
            @SerializedName("lat") val latitude: Double?,
            @SerializedName("lon") val longitude: Double?,
            @SerializedName("publicInfo") val publicInfo: List<PublicInfo>?,
        )

        /**
         * One entry of a Point's publicInfo list; title and description may each be null.
         */
        data class PublicInfo(
            @SerializedName("title") val title: String?,
            @SerializedName("description") val description: String?,
        )
    }
}
