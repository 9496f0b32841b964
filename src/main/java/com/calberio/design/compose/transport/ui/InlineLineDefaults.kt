/*
 * Gives InlineLine its text limits through plain functions and builds one sample bus line for
 * previews. The sample's colours are hex strings, and its image, codes, search modes and favourite
 * modes are empty or null.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.ui.text.style.TextOverflow
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

/** Defaults of [InlineLine]: the line name holds one line, cut with an ellipsis. */
object InlineLineDefaults {
    /**
     * One line only; a longer name is cut at the end with an ellipsis, as set by
     * textOverflowBehavior.
     */
    fun maxLines(): Int = 1

    fun textOverflowBehavior(): TextOverflow = TextOverflow.Ellipsis
}

/** A bus line for the previews of the line composables. */
internal val previewLine = Line(
    operatorId = "1",
    id = "LINE:1",
    sName = "12",
    lName = "Gare - Université",
    imageTimestamp = null,
    imageName = null,
    mode = Modes.BUS,
    color = "#E2001A",
    textColor = "#FFFFFF",
    scheduleSearchModes = emptyList(),
    favoriteModes = emptyList(),
    codes = emptyList(),
    hasTwitter = false,
    hasVehicleMonitoring = false,
    mobilityFacility = null,
)
