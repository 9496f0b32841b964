package com.`is`.android.domain.trip.results.step

import java.io.Serializable

/** The vehicle of a free-floating step as its timeline row shows it; [autonomy] is text ("35 km"). */
data class FreeFloatingInfo(
    val id: String? = null,
    val operatorId: String? = null,
    val name: String? = null,
    val plateNumber: String? = null,
    val autonomy: String? = null
) : Serializable
