/*
 * Holds trip planning preferences that Gson maps to and from JSON keys.
 */
package com.calberio.model.core.data.journey

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.transport.Modes

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, keeping
 * these defaults for absent keys.
 */
data class TripPlanner(
    @SerializedName("bikeProfile") val bikeProfile: Profile = Profile.NORMAL,
    @SerializedName("walkProfile") val walkProfile: Profile = Profile.NORMAL,
    @SerializedName("excludedModes") val excludedModes: List<Modes> = emptyList(),
    @SerializedName("showAccessibility") val showAccessibility: Boolean = false,
    @SerializedName("wheelchairAccessible") val wheelchairAccessible: Boolean = false,
    @SerializedName("walkMore") val walkMore: Boolean = false
)
