package com.calberio.homearoundme.data.model.aroundme.local

import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng

/** A bare position of the map (a long press, a searched address) shown in the detail view. */
data class LocalItem(
    val position: LatLng,
    override val id: String = "${position.latitude},${position.longitude}",
) : AroundMeItem()
