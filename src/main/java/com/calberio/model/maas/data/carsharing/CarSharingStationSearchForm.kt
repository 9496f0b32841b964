package com.calberio.model.maas.data.carsharing

/**
 * Settings of the car sharing station search, in minutes: the default window starts startDate
 * after now and ends endDate after now; pickers move by step; a window lasts at least delta.
 */
data class CarSharingStationSearchForm(
    val startDate: Int,
    val endDate: Int,
    val step: Int,
    val delta: Int
)
