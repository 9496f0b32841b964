/*
 * Converts an AroundMeZone.Tod into a TodZoneInfo. It formats the booking lead time with the given
 * Resources, reads both colors with the mode_tod color supplied to parseColor, sorts actions by
 * their type, and looks up the operator by id in brands.
 */
@file:JvmName("TodZoneInfoKt")

package com.`is`.android.data.zone

import android.content.res.Resources
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.design.R
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.zone.AroundMeZone
import com.`is`.android.sharedextensions.parseColor

fun AroundMeZone.Tod.toZoneTod(
    res: Resources,
    brands: Map<String, AppNetwork.Operator>
): TodZoneInfo {
    // find keeps only the first PRIMARY and the first TERTIARY action, while filter keeps every
    // SECONDARY one in order. Actions of any other type are dropped. operator stays null when
    // operatorId is null or absent from brands.
    return TodZoneInfo(
        id = id,
        name = name,
        description = description,
        durationBeforeBooking = durationBeforeBooking?.let { CoreFormatTools.formatDurationToDisplay(it.toInt(), res) },
        strokeColor = zoneColor.parseColor(res.getColor(R.color.mode_tod, null)),
        fillColor = fillColor.parseColor(res.getColor(R.color.mode_tod, null)),
        primaryAction = typeActions.find { it.type == Action.Type.PRIMARY },
        secondaryActions = typeActions.filter { it.type == Action.Type.SECONDARY },
        infoAction = typeActions.find { it.type == Action.Type.TERTIARY },
        coordinates = coordinates,
        operator = operatorId?.let { brands[it] },
    )
}
