/*
 * Renders the map fragment's toolbar header from three view-model state flows.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

internal class CarSharingStationsMapFragmentHasToolbarContent(val fragment: CarSharingStationsMapFragment)

@Composable
internal operator fun CarSharingStationsMapFragmentHasToolbarContent.invoke() {

    /**
     * Each collectAsState call subscribes within composition, so an emission from any of the three
     * flows recomposes the header with the latest values.
     */
    val searchBar = fragment.viewModel.searchBarState.collectAsState()
    val vehicles = fragment.viewModel.state.collectAsState()
    val dates = fragment.viewModel.datesViewState.collectAsState()

    fragment.HeaderContent(searchBar.value.address, dates.value, vehicles.value)
}
