/*
 * Bundles map items with shapes; mapItems is a var and can be reassigned.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.model.proximity.Shape

data class ProximityMapItems(
    var mapItems: List<MapItem> = emptyList(),
    val shapes: List<Shape> = emptyList()
)
