package com.calberio.maas.koin

import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarSharingStationsViewModel
import com.calberio.model.core.data.place.Poi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass parameters in this exact order: trip id, Poi, server action id. Reordering or
 * omitting one makes elementAt fail at resolution.
 */
internal object CarSharingStationsViewModelDefinition : Function2<Scope, ParametersHolder, CarSharingStationsViewModel> {
    /**
     * elementAt reads by position and type, so a value of the wrong class at an index raises an
     * error rather than being skipped.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CarSharingStationsViewModel =
        CarSharingStationsViewModel(
            tripId = parametersHolder.elementAt(0, String::class),
            autocompleteItem = parametersHolder.elementAt(1, Poi::class),
            serverActionId = parametersHolder.elementAt(2, String::class),
            getCarStationSearchForm = scope.get(),
            getCarStationsWithVehicles = scope.get(),
            selectCarSharingStation = scope.get(),
            mapDelegate = scope.get(),
            context = scope.get(),
            sdkTagManager = scope.get()
        )
}
