/*
 * Groups eleven nullable journey fields into one value whose data-class equality and hash compare
 * every field.
 */
package com.calberio.repository.journey.data

data class JourneyScheduleKey(
    val stopAreaId: String?,
    val stopPointId: String?,

    val toStopAreaId: String?,
    val toStopPointId: String?,

    val direction: String?,
    val lineId: String?,
    val vehicleJourneyId: String?,
    val destinationDisplay: String?,
    val startDateTime: String?,
    val destinationId: String?,
    val vehicleNumber: String?
)
