/*
 * Holds one departure at a stop point, with required destination, departure time, wait, boarding
 * flags and real-time status, and optional journey, location and update fields.
 */
package com.calberio.model.core.data.place

import java.util.Date

/**
 * As a data class, equality and copy cover every constructor property listed here.
 */
data class StopPointTimeSchedule(
    val businessDate: Date?,
    val vehicleJourneyId: String?,
    val vehicleJourneyName: String?,
    val destinationId: String,
    val destinationDisplay: String,
    val direction: String?,
    val stopAreaId: String?,
    val stopPointId: String?,
    val stopPointName: String?,
    val stopPointLat: Double?,
    val stopPointlon: Double?,
    val departureDateTime: Date,
    val departureWait: Long,
    val precision: Int?,
    val boarding: Boolean,
    val alighting: Boolean,
    val realTime: RealTimeStatus,
    val maj: String?,
    val majIso8601: Date?,
    val departureDet: String?,
    val info: String?
)
