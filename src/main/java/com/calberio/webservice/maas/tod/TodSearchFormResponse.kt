/*
 * Maps search-form limits read from JSON via Gson into a TodForm.
 */
package com.calberio.webservice.maas.tod

import com.google.gson.annotations.SerializedName
import com.calberio.model.maas.data.tod.TodForm

data class TodSearchFormResponse(
    @SerializedName("maxDateTimes") val maxDateTimes: Int? = null,
    @SerializedName("maxDates") val maxDates: Int? = null,
    @SerializedName("maxPassengers") val maxPassengers: Int? = null,
    @SerializedName("timeShiftInMinutes") val timeShiftInMinutes: Int? = null
)

/**
 * Non-positive limits become null, e.g. maxPassengers 0 gives null and 3 stays 3;
 * timeShiftInMinutes is copied unchanged, so zero or negative shifts remain.
 */
fun TodSearchFormResponse.toTodForm() = TodForm(
    maxDateTimes = maxDateTimes?.takeIf { it > 0 },
    maxDates = maxDates?.takeIf { it > 0 },
    maxPassengers = maxPassengers?.takeIf { it > 0 },
    timeShiftInMinutes = timeShiftInMinutes
)
