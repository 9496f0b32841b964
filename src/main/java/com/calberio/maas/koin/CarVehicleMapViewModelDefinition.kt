/*
 * Creates a CarVehicleMapViewModel for Koin with no caller parameters: each constructor argument
 * is resolved from the scope by its declared type, so every one must have a definition or creation
 * fails.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarVehicleMapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarVehicleMapViewModelDefinition : Function2<Scope, ParametersHolder, CarVehicleMapViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CarVehicleMapViewModel =
        CarVehicleMapViewModel(
            getCarStationsWithVehicles = scope.get(),
            mapDelegate = scope.get(),
            appNetworkManager = scope.get(),
            carSharingInfo = scope.get(),
            dispatcher = scope.get(),
            sdkTagManager = scope.get()
        )
}
