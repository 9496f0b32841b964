/*
 * Bundles nearby results with line shapes; only proximities can be reassigned.
 */
package com.calberio.model.proximity

data class ProximityComponent(
    var proximities: List<Proximity> = emptyList(),
    val shapes: List<Shape> = emptyList()
)
