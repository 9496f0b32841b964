/*
 * Extension functions that turn a StopArea's server fields into display values: its known
 * transport modes, its line list, a text for an info window or speech, and a wheelchair icon and
 * label. Missing data gives an empty list, a shorter text, -1 or null rather than an error.
 */
package com.`is`.android.domain.network.location.stop

import android.content.Context
import com.calberio.core.R
import com.calberio.instantbase.model.WheelChairBoarding
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.model.core.data.transport.Modes

/** The modes of the stop area's lines that the app knows. */
fun StopArea.getModes(): List<Modes> = getStringModes().orEmpty().mapNotNull { Modes.fromEnumNullable(it) }

/** The lines calling at the stop area (none when the server sent none). */
fun StopArea.getLinesObject(): List<Line> = lines.orEmpty()

/**
 * The text of the stop area for a map's info window or a speech reader: its name, its city and the
 * short names of its lines ("Gare, Grenoble: A, 12").
 */
fun StopArea.getInfoWindowText(context: Context): String {
    // Null or blank name and city are dropped so no stray comma appears; with only a city, the
    // place is just the city.
    val place = listOfNotNull(name, city).filter { it.isNotBlank() }.joinToString(", ")
    val lineNames = getLinesObject().mapNotNull { it.sname }.filter { it.isNotBlank() }
    // With no named line the text is the place alone, with no trailing colon.
    return if (lineNames.isEmpty()) place else "$place: ${lineNames.joinToString(", ")}"
}

/** The icon of the stop area's wheelchair access, or -1 when nothing is known of it. */
fun StopArea.getAccessibilityInfoResourceId(): Int = when (wheelchairboarding) {
    WheelChairBoarding.AVAILABLE -> com.`is`.android.R.drawable.network_ic_wheelchair
    else -> -1
}

/** The stop area's accessibility in words ("Wheelchair accessible"), or null when nothing is known. */
fun StopArea.getAccessibilityInfoAsText(context: Context): String? = when (wheelchairboarding) {
    WheelChairBoarding.AVAILABLE -> context.getString(R.string.core_accessibility_wheelchair)
    else -> null
}
