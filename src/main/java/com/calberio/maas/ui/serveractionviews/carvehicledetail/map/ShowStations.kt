/*
 * Ends loading and clears the error flag, then once the map is ready replaces all markers with the
 * new stations, centres the map and may preselect one station.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maps.model.LatLng
import com.calberio.model.maas.data.carsharing.CarSharingStation

internal suspend fun CarSharingStationsViewModel.showStations(stations: List<CarSharingStation>, latLng: LatLng, carStationId: String) {
    _state.value = VehiclesViewState(isLoading = false)
    _showGenericErrorDialog.value = false
    mapDelegate.whenMapIsReady { mapKit ->
        _bottomSheetState.value = BottomSheetViewState(true)
        clearMarkers()
        _items.clear()
        // A station is kept in _items and _markers only if addMarker returns a marker, and a
        // repeated id overwrites the earlier entry.
        stations.forEach { station ->
            addMarker(station)?.let { marker ->
                _items[station.id] = station
                _markers[station.id] = marker
            }
        }
        // Centres the map on the search point at zoom 16.
        moveMapTo(mapKit, latLng, 16.0f)
        // Preselect the requested station if it is among the results
        stations.find { it.id == carStationId }?.let {
            selectStation(it)
            handleClickedVehicle(it)
        }
    }
}
