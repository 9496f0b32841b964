/*
 * Extension helpers derive display values for a Line: disruption status from the shared disruption
 * manager, a timetable file name, background and text colors with fallbacks, and a display name,
 * plus a name built from a mode. The text color's fallback is built from getLineColor, so both
 * colors depend on the same background fallback.
 */
@file:JvmName("LineExtensionsKt")
@file:JvmMultifileClass

package com.`is`.android.domain.network.location.line

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.calberio.core.data.transport.getModeName
import com.calberio.design.onColor
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.sharedextensions.parseColor

fun Line.hasDisruption(): Boolean {
    return Contents.get().linesDisruptionManager.containsLineId(this.id)
}

fun Line.getFileNameTimeSheet(): String {
    // No separator is inserted, so network name "Net" and sname "3" give "NetLigne_3".
    return Contents.get().network.name + "Ligne_" + this.sname
}

fun Line.getLineColor(): Int {
    return this.coloururl.parseColor(Color.parseColor("#E0E0E0"))
}

/**
 * A line without a long name yields null even if it has a subnetwork name; otherwise the result is
 * "lname - subnetworkname", or lname alone when the line has no subnetwork name.
 */
fun Line.getLineName(): String? =
    if (this.lname.isNullOrEmpty()) {
        null
    } else {
        listOf(this.lname, this.subnetworkname).filterNot { it.isNullOrEmpty() }.joinToString(" - ")
    }

fun Line.getTextLineColor(): Int = this.textcoloururl.parseColor(ColorStateList.valueOf(this.getLineColor()).onColor().defaultColor)


fun buildLineNameFromMode(mode: String, sName: String, context: Context): String? =
    if (context.resources.getStringArray(R.array.line_mode_build_name).contains(mode).not()) {
        null
    } else {
        // The mode's string resource is capitalized and followed by a space and sName, so "bus"
        // with "12" gives "Bus 12". A null from fromEnumNullable or getModeName yields null.
        Modes.fromEnumNullable(mode)?.getModeName()?.let { "${context.getString(it).capitalized()} $sName" }
    }
