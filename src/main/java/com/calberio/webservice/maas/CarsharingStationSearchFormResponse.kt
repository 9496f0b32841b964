package com.calberio.webservice.maas

import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm
import com.google.gson.annotations.SerializedName

/**
 * Settings of the car sharing search form, in minutes: how far from now the default window starts
 * and ends, the step of the time pickers and the shortest window allowed.
 */
data class CarsharingStationSearchFormResponse(
    @SerializedName("startDate")
    val startDate: Int? = null,
    @SerializedName("endDate")
    val endDate: Int? = null,
    @SerializedName("step")
    val step: Int? = null,
    @SerializedName("delta")
    val delta: Int? = null
)

/**
 * Missing values take the defaults the search screen starts with.
 */
fun CarsharingStationSearchFormResponse.toCarSharingStationForm(): CarSharingStationSearchForm =
    CarSharingStationSearchForm(
        startDate = startDate ?: 60,
        endDate = endDate ?: 300,
        step = step ?: 15,
        delta = delta ?: 30
    )
