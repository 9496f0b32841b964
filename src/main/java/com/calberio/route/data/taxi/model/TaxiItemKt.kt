/*
 * Converts a journey route whose first step is a taxi into a TaxiItem, building display times and
 * a driver list from that step.
 */
@file:JvmName("TaxiItemKt")

package com.calberio.route.data.taxi.model

import android.content.res.Resources
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.route.data.journey.model.JourneyItem
import java.util.Calendar

fun JourneyItem.Result.Route.toTaxiTem(resource: Resources): TaxiItem {
    // Throws IllegalStateException when steps is empty or its first step is not a Taxi step.
    val step = steps.firstOrNull() as? JourneyItem.Result.Route.Step.Taxi ?: error("Not a taxi")
    val minTimeTaxi = CoreFormatTools.formatDurationToDisplay(step.minTime, resource)
    val maxTimeTaxi = CoreFormatTools.formatDurationToDisplay(step.maxTime, resource)
    // When both formatted bounds match, this gives one "~ max" string instead of a "min ~ max"
    // range.
    val finalString = if(minTimeTaxi == maxTimeTaxi) "~ $maxTimeTaxi" else "$minTimeTaxi ~ $maxTimeTaxi"

    val calendar = Calendar.getInstance()
    calendar.time = this.departureDatetime
    // The end hour is departure plus the maximum ride time in seconds, so it shows the latest
    // estimate.
    calendar.add(Calendar.SECOND, step.maxTime)

    val durationItem = DurationItem(CoreFormatTools.getHours(departureDatetime), CoreFormatTools.getHours(calendar.time), finalString)

    val listTaxi = step.rides.map {
        TaxiDriver(it.driver.name, it.driver.phoneNumber, it.driver.city, it.driver.association)
    }

    return TaxiItem(durationItem, listTaxi)
}
