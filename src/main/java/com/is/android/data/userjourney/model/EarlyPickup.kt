/*
 * Maps the nullable Gson responses for early pick-up to the plain classes the rest of the code
 * uses.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** The earlier pick-up times offered for a trip. */
data class EarlyPickupTimesResponse(
    @SerializedName("times") val times: List<String>?,
)

data class EarlyPickupTimes(val times: List<String>)

/**
 * A missing or null times list becomes an empty list, so EarlyPickupTimes.times is never null.
 */
fun EarlyPickupTimesResponse.toEarlyPickupTimes() = EarlyPickupTimes(times.orEmpty())

/** An early pick-up proposal: the journey it gives and the session that confirms it. */
data class EarlyPickupJourneyResponse(
    @SerializedName("sessionId") val sessionId: String?,
    @SerializedName("userJourney") val userJourney: UserJourneyResponse?,
)

data class EarlyPickupJourney(val sessionId: String?, val userJourney: UserJourneyResponse?)

/**
 * Copies both fields as they are, so unlike times, nulls pass through unchanged.
 */
fun EarlyPickupJourneyResponse.toEarlyPickupJourney() = EarlyPickupJourney(sessionId, userJourney)
