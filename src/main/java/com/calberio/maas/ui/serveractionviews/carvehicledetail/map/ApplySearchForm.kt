/*
 * Extension on the stations view model that passes a loaded search form on to setupInitialDates.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm

internal fun CarSharingStationsViewModel.applySearchForm(searchForm: CarSharingStationSearchForm) {
    setupInitialDates(searchForm)
}
