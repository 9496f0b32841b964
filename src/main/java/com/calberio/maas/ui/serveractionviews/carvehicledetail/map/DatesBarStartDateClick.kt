/*
 * Dates bar click callback that asks the fragment to open the start date.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

class DatesBarStartDateClick(private val fragment: CarSharingStationsMapFragment) : () -> Unit {

    override fun invoke() {
        fragment.clickOnDate(CarSharingStationFormDate.START_DATE)
    }
}
