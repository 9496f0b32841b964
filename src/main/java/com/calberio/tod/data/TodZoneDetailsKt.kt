/*
 * Converts a zone into display details by parsing its colour strings and flattening its coordinate
 * groups into one list.
 */
@file:JvmName("TodZoneDetailsKt")

package com.calberio.tod.data

import android.graphics.Color
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.tod.TodZone

/**
 * Color.parseColor throws on malformed colour text. The brand is null when operatorId has no entry
 * in the map.
 */
fun TodZone.toTodZoneDetails(brands: Map<String, AppNetwork.Operator>): TodZoneDetails =
    TodZoneDetails(
        id = id,
        name = name,
        zoneColor = Color.parseColor(zoneColor),
        fillColor = Color.parseColor(fillColor),
        coordinates = coordinates.flatten(),
        brand = brands[operatorId]
    )
