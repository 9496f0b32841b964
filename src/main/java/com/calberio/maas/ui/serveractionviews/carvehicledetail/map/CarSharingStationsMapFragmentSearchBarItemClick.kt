/*
 * Forwards a search bar click to the fragment's onSearchItemClick handler as a no-argument
 * callback.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class CarSharingStationsMapFragmentSearchBarItemClick(private val fragment: CarSharingStationsMapFragment) :
    () -> Unit {
    override fun invoke() = fragment.onSearchItemClick()
}
