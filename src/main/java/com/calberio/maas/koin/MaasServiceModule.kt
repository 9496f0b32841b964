/*
 * Registers the MaaS feature's dependencies with Koin, pairing each type with a definition object
 * that builds it. Repository, notification and redirect services are singletons. Use cases are
 * factories, so every injection gets a fresh instance. Screen state holders are registered as Koin
 * ViewModel definitions. Koin resolves a definition's own dependencies only when an instance is
 * requested, so the order of these lines does not decide construction order.
 */
package com.calberio.maas.koin

import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.feature.interop.maas.BookingNotification
import com.calberio.feature.interop.maas.RedirectToMaas
import com.calberio.feature.interop.maas.domain.GetCarsVehicleUseCase
import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.feature.interop.schedules.domain.GetLinesWithModesUseCase
import com.calberio.maas.booking.ui.termsofuse.SigningFragmentViewModel
import com.calberio.maas.domain.ConnectSmsProviderUseCase
import com.calberio.maas.domain.SendProviderTokenUseCase
import com.calberio.maas.domain.carsharing.GetCarSharingStationVehicleInfoUseCase
import com.calberio.maas.domain.carsharing.GetCarSharingStationsSearchFormUseCase
import com.calberio.maas.domain.carsharing.GetCarSharingStationsUseCase
import com.calberio.maas.domain.carsharing.SelectCarSharingStationUseCase
import com.calberio.maas.domain.form.GetInteractionUseCase
import com.calberio.maas.domain.form.UpdateInteractionUseCase
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormDatesUseCase
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormHeaderUseCase
import com.calberio.maas.domain.form.carsharing.GetCarStationsWithVehiclesUseCase
import com.calberio.maas.domain.form.carsharing.GetCarVehiclesUseCase
import com.calberio.maas.domain.form.carsharing.GetFormInfoUseCase
import com.calberio.maas.domain.form.carsharing.GetTaxiVehiclesUseCase
import com.calberio.maas.domain.form.login.SendLoginFormInteractionPostUseCase
import com.calberio.maas.domain.form.providers.CheckProviderLoginStateUseCase
import com.calberio.maas.domain.form.providers.GetProServiceUseCase
import com.calberio.maas.domain.form.providers.GetProviderUseCase
import com.calberio.maas.domain.form.providers.GetProvidersUseCase
import com.calberio.maas.domain.form.providers.SetLoginMadeForProviderUseCase
import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsHeaderUseCase
import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsUseCase
import com.calberio.maas.domain.form.ridesharing.SendCarSharingInteractionPostUseCase
import com.calberio.maas.domain.form.ridesharing.SendRideHailingInteractionPostUseCase
import com.calberio.maas.domain.form.ridesharing.SendRideSharingInteractionPostUseCase
import com.calberio.maas.notifications.BookingNotificationChannelBuilder
import com.calberio.maas.notifications.InvoiceNotificationChannelBuilder
import com.calberio.maas.ui.codevalidation.CodeValidationViewModel
import com.calberio.maas.ui.form.FormViewModel
import com.calberio.maas.ui.order.OrderWaitingViewModel
import com.calberio.maas.ui.qrcode.QrCodeOperatorsViewModel
import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarSharingStationsViewModel
import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarVehicleMapViewModel
import com.calberio.maas.ui.serveractionviews.mspdetails.MspDetailsViewModel
import com.calberio.maas.ui.services.ServicesSmsViewModel
import com.calberio.maas.ui.services.ServicesViewModel
import com.calberio.maas.ui.services.ServicesWebViewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Being internal, the module can only be referenced and loaded from code in the same Kotlin
 * module. Its definitions become resolvable only after it is passed to Koin at startup or through
 * loadKoinModules.
 */
internal val maasServiceModule = module {

    // Declared with single, so Koin builds the repository lazily on first request and shares that
    // one instance with every use case and view model that asks for it.
    single<MaasRepository>(definition = MaasRepositoryDefinition)
    single<BookingNotification>(definition = BookingNotificationDefinition)
    // bind makes this singleton resolvable under NotificationChannelBuilderInterface as well as
    // its own class. Koin still keeps one instance, whichever type is used to look it up.
    single<BookingNotificationChannelBuilder>(definition = BookingNotificationChannelBuilderFactory) bind NotificationChannelBuilderInterface::class
    // This is the second singleton bound to NotificationChannelBuilderInterface. Asking Koin for
    // getAll of that interface therefore returns both channel builders, and a caller can iterate
    // them to set up every channel. Requesting a concrete class still picks one builder
    // unambiguously.
    single<InvoiceNotificationChannelBuilder>(definition = InvoiceNotificationChannelBuilderDefinition) bind NotificationChannelBuilderInterface::class
    // RedirectToMaas and BookingNotification come from the interop package. Declaring them here
    // lets code outside the MaaS feature inject them by those types.
    single<RedirectToMaas>(definition = RedirectToMaasDefinition)

    // Use cases are factories, so each injection point receives its own new object. Nothing set on
    // one instance is seen by another. Any state that must be shared belongs in the singletons
    // above.
    factory<GetProvidersUseCase>(definition = GetProvidersUseCaseDefinition)
    factory<SendProviderTokenUseCase>(definition = SendProviderTokenUseCaseDefinition)
    factory<ConnectSmsProviderUseCase>(definition = ConnectSmsProviderUseCaseDefinition)
    factory<GetCarStationsWithVehiclesUseCase>(definition = GetCarStationsWithVehiclesUseCaseDefinition)
    factory<GetCarSharingStationsUseCase>(definition = GetCarSharingStationsUseCaseDefinition)
    factory<GetCarSharingStationsSearchFormUseCase>(definition = GetCarSharingStationsSearchFormUseCaseDefinition)
    factory<GetCarSharingStationVehicleInfoUseCase>(definition = GetCarSharingStationVehicleInfoUseCaseDefinition)
    factory<SelectCarSharingStationUseCase>(definition = SelectCarSharingStationUseCaseDefinition)
    factory<GetCarVehiclesUseCase>(definition = GetCarVehiclesUseCaseDefinition)
    // The requested type is the interop GetCarsVehicleUseCase, while the definition used is the
    // MaaS one. Callers that inject the interop type get whatever
    // MaasGetCarsVehicleUseCaseDefinition builds.
    factory<GetCarsVehicleUseCase>(definition = MaasGetCarsVehicleUseCaseDefinition)
    factory<SendLoginFormInteractionPostUseCase>(definition = SendLoginFormInteractionPostUseCaseDefinition)
    factory<CheckProviderLoginStateUseCase>(definition = CheckProviderLoginStateUseCaseDefinition)
    factory<SetLoginMadeForProviderUseCase>(definition = SetLoginMadeForProviderUseCaseDefinition)
    factory<GetInteractionUseCase>(definition = GetInteractionUseCaseDefinition)
    factory<UpdateInteractionUseCase>(definition = UpdateInteractionUseCaseDefinition)
    factory<SendCarSharingInteractionPostUseCase>(definition = SendCarSharingInteractionPostUseCaseDefinition)
    factory<SendRideHailingInteractionPostUseCase>(definition = SendRideHailingInteractionPostUseCaseDefinition)
    factory<SendRideSharingInteractionPostUseCase>(definition = SendRideSharingInteractionPostUseCaseFactory)
    factory<GetCarSharingFormHeaderUseCase>(definition = GetCarSharingFormHeaderUseCaseFactory)
    factory<GetCarSharingFormDatesUseCase>(definition = GetCarSharingFormDatesUseCaseFactory)
    factory<GetFormInfoUseCase>(definition = GetFormInfoUseCaseFactory)
    factory<GetTaxiVehiclesUseCase>(definition = GetTaxiVehiclesUseCaseFactory)
    factory<GetRidesharingAdsHeaderUseCase>(definition = GetRidesharingAdsHeaderUseCaseFactory)
    factory<GetRidesharingAdsUseCase>(definition = GetRidesharingAdsUseCaseFactory)
    factory<GetProviderUseCase>(definition = GetProviderUseCaseFactory)
    factory<GetProServiceUseCase>(definition = GetProServiceUseCaseFactory)
    // These two schedules use cases belong to the interop schedules package. They resolve only
    // while this module is loaded alongside whatever module provides their dependencies, because
    // Koin fails at lookup time, not at declaration time, when a dependency is missing.
    factory<GetLinesWithModesUseCase>(definition = GetLinesWithModesUseCaseFactory)
    factory<GetLineWithDirectionsUseCase>(definition = GetLineWithDirectionsUseCaseFactory)

    // viewModel definitions hand instances to the ViewModelStoreOwner that requests them. A
    // fragment or activity therefore keeps the same view model across configuration changes,
    // instead of getting a new one on every injection as with factory.
    viewModel<OrderWaitingViewModel>(definition = OrderWaitingViewModelFactory)
    viewModel<ServicesViewModel>(definition = ServicesViewModelFactory)
    viewModel<ServicesSmsViewModel>(definition = ServicesSmsViewModelDefinition)
    viewModel<ServicesWebViewViewModel>(definition = ServicesWebViewViewModelDefinition)
    viewModel<CarVehicleMapViewModel>(definition = CarVehicleMapViewModelDefinition)
    viewModel<CarSharingStationsViewModel>(definition = CarSharingStationsViewModelDefinition)
    viewModel<CodeValidationViewModel>(definition = CodeValidationViewModelDefinition)
    viewModel<FormViewModel>(definition = FormViewModelDefinition)
    viewModel<QrCodeOperatorsViewModel>(definition = QrCodeOperatorsViewModelDefinition)
    viewModel<SigningFragmentViewModel>(definition = SigningFragmentViewModelDefinition)
    // The last registration in the module. Any new view model for a MaaS screen must be added to
    // this block, or injecting it fails at runtime with a missing definition error.
    viewModel<MspDetailsViewModel>(definition = MspDetailsViewModelDefinition)
}
