/*
 * Declares the Koin definitions for the feature. maasModule concatenates the service, booking,
 * todModule, repository and feature modules into one list, so loading it loads each of them;
 * actionErrorHandlersModule is not part of that list and has to be loaded on its own. Each feature
 * factory wraps a named default implementation and resolves it with the parameters it received.
 * Those named definitions have to be registered in a loaded module, or resolution fails when the
 * feature is injected.
 */
package com.calberio.maas.koin

import android.content.res.Resources
import com.calberio.core.data.actions.ActionErrorHandler
import com.calberio.core.feature.maas.CarVehicleDetailInterface
import com.calberio.core.feature.maas.CommercialBrandItemDetailInterface
import com.calberio.core.feature.maas.RidesharingAdDetailInterface
import com.calberio.feature.interop.maas.domain.GetCarsVehicleUseCase
import com.calberio.feature.interop.maas.ui.CarVehicleDelegateProvider
import com.calberio.maas.booking.domain.GetBookingUseCase
import com.calberio.maas.booking.koin.bookingModule
import com.calberio.maas.domain.ConnectSmsProviderUseCase
import com.calberio.maas.domain.actionerrorhandlers.TouNotAcceptedErrorHandler
import com.calberio.maas.domain.carsharing.GetCarSharingStationVehicleInfoUseCase
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormDatesUseCase
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormHeaderUseCase
import com.calberio.maas.domain.form.carsharing.GetCarVehiclesUseCase
import com.calberio.maas.domain.form.carsharing.GetFormInfoUseCase
import com.calberio.maas.domain.form.carsharing.GetTaxiVehiclesUseCase
import com.calberio.maas.domain.form.providers.CheckProviderLoginStateUseCase
import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsHeaderUseCase
import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsUseCase
import com.calberio.maas.ui.MaasVehicleDelegateProvider
import com.calberio.maas.ui.serveractionviews.CommercialBrandItemDetailMaas
import com.calberio.maas.ui.serveractionviews.carvehicledetail.list.CarVehicleDetailFeature
import com.calberio.maas.ui.serveractionviews.ridesharingads.RidesharingAdDetailFeature
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.repository.maas.koin.maasModule as repositoryMaasModule
import com.calberio.tod.koin.todModule
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The empty module is only a start for +, which gathers the booking, on-demand, repository and
 * feature modules into one list; loading maasModule loads all of them.
 */
val maasModule = module {
} + maasServiceModule + bookingModule + todModule + repositoryMaasModule + maasFeatureModules()

/**
 * Because this is a factory, each resolution creates a new handler, whether it is requested as
 * TouNotAcceptedErrorHandler or as ActionErrorHandler.
 */
val actionErrorHandlersModule = module {
    // Registered also under ActionErrorHandler so it can be resolved through that type alongside
    // other handlers.
    factory { TouNotAcceptedErrorHandler() } bind ActionErrorHandler::class
}

/**
 * Holds only factories, so no instance from this module is shared between injections.
 */
private fun maasFeatureModules() = module {
    // Each resolution builds a new decorator around the named default, passing the
    // ItemDetailContext on; callers must supply that context through parametersOf, or
    // destructuring the parameters fails.
    factory<CommercialBrandItemDetailInterface> { (context: ItemDetailContext) ->
        CommercialBrandItemDetailMaas(
            resources = get(),
            getCars = get(),
            getTaxis = get(),
            getBooking = get(),
            formInfo = get(),
            connectSms = get(),
            delegate = get<CommercialBrandItemDetailInterface>(named("Commercial_Brand_Item_Detail_Default")) { parametersOf(context) },
            appNetworkManager = get(),
            checkProviderLogin = get(),
            getCarSharingStationVehicleInfo = get()
        )

    }

    // Resolving this needs a CarVehicleContext in parametersOf. The context is forwarded unchanged
    // to the Car_Vehicle_Detail_Default definition, which becomes the delegate of
    // CarVehicleDetailFeature.
    factory<CarVehicleDetailInterface> { (context: CarVehicleContext) ->
        CarVehicleDetailFeature(
            getCars = get(),
            carSharingInfo = get(),
            getCarSharingFormDatesUseCase = get(),
            delegate = get<CarVehicleDetailInterface>(named("Car_Vehicle_Detail_Default")) {
                // The lambda runs when the default is resolved inside this factory, so each
                // CarVehicleDetailFeature gets a delegate built with its own context.
                parametersOf(context)
            }

        )
    }

    // Unlike the other two, this factory takes no parameters, and the default is resolved without
    // any, so its definition must not expect injected parameters.
    factory<RidesharingAdDetailInterface> {
        // The named arguments are evaluated in the order written: the delegate first, then
        // ridesharingAds and getHeader. Any missing definition stops the feature from being built.
        RidesharingAdDetailFeature(
            delegate = get<RidesharingAdDetailInterface>(named("Ride_Sharing_Ad_Detail_Default")),
            ridesharingAds = get(),
            getHeader = get()
        )
    }

    // A factory, so every injection gets a new provider instance.
    factory<CarVehicleDelegateProvider> { MaasVehicleDelegateProvider() }
}
