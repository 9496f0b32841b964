/*
 * Animates the map to the given position with a fixed 17.0f argument.
 */
package com.calberio.tod.ui.search

import com.calberio.maps.model.LatLng

private suspend fun TodSearchViewModel.animateToPosition(pos: LatLng) {
    animateMapTo(pos, 17.0f)
}
