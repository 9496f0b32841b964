/*
 * Dates bar click callback that asks the fragment to open the end date.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

class DatesBarEndDateClick(private val fragment: CarSharingStationsMapFragment) : () -> Unit {

    override fun invoke() {
        fragment.clickOnDate(CarSharingStationFormDate.END_DATE)
    }
}
