/*
 * Turns on the map kit's my-location layer for this view model.
 */
package com.calberio.tod.ui.search

import com.calberio.maps.MapKit

private suspend fun TodSearchViewModel.enableMyLocation(kit: MapKit) {
    kit.isMyLocationEnabled = true
}
