/*
 * Declares the Koin graph of the home around-me feature: view models for the home, its widgets,
 * the around-me list, its detail sheet and the accessible list, plus the use cases, delegates,
 * banner service and local database they need. Factories give a new object on every injection,
 * singles one object for the whole Koin context, and viewModel entries one per
 * ViewModelStoreOwner. getOrNull() leaves a parameter null when nothing is bound for its type.
 * Widget data providers are collected through their WidgetDataProvider binding, and detail view
 * providers are looked up by a class-name qualifier.
 */
package com.calberio.homearoundme.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.feature.interop.favorites.DialogGetFavoriteNameUseCase
import com.calberio.feature.interop.favorites.GetFavoriteNameUseCase
import com.calberio.feature.interop.favorites.FavoritesPointOfMobilityRepository
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProvider
import com.calberio.feature.interop.homearoundme.model.ClusteredLineStopPoint
import com.calberio.feature.interop.homearoundme.model.GroupedPoint
import com.calberio.feature.interop.homearoundme.model.PointOfSale
import com.calberio.feature.interop.homearoundme.model.RideSharingAd
import com.calberio.feature.interop.homearoundme.model.RideSharingStation
import com.calberio.feature.interop.homearoundme.model.StopPoint
import com.calberio.homearoundme.domain.GetCarSharingStationInfoUseCase
import com.calberio.homearoundme.domain.GetChargingStationInfoUseCase
import com.calberio.homearoundme.domain.GetFilteredStopAreaUseCase
import com.calberio.homearoundme.domain.GetKickScooterStationInfoUseCase
import com.calberio.homearoundme.domain.GetParkingInfoUseCase
import com.calberio.homearoundme.domain.GetProximityDetailedItemUseCase
import com.calberio.homearoundme.domain.GetProximityListItemsUseCase
import com.calberio.homearoundme.domain.detail.GetFreeFloatingFloatingDetailUseCase
import com.calberio.homearoundme.domain.detail.GetProximityDetailUseCase
import com.calberio.homearoundme.ui.accessibility.AroundMeAccessibleViewModel
import com.calberio.homearoundme.ui.aroundme.AroundMeDetailViewModel
import com.calberio.homearoundme.ui.aroundme.AroundMeViewModel
import com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders.DefaultClusteredLineStopPointAroundMeDetailViewProvider
import com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders.DefaultGroupedPointAroundMeDetailViewProvider
import com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders.DefaultPointOfSaleAroundMeDetailViewProvider
import com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders.DefaultRideSharingAdAroundMeDetailViewProvider
import com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders.DefaultRideSharingStationAroundMeDetailViewProvider
import com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders.DefaultStopPointAroundMeDetailViewProvider
import com.calberio.homearoundme.ui.home.DefaultFavoritesPointOfMobilityRepository
import com.calberio.homearoundme.ui.home.HomeMapViewModel
import com.calberio.homearoundme.widgets.favorites.data.FavoritePlacesWidgetDataProvider
import com.calberio.homearoundme.widgets.favorites.data.FavoriteSchedulesWidgetDataProvider
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.homearoundme.data.banners.BannersService
import com.calberio.homearoundme.domain.DismissBannerUseCase
import com.calberio.homearoundme.domain.GetBannersUseCase
import com.calberio.homearoundme.domain.GetGroupedPointSchedulesUseCase
import com.calberio.homearoundme.domain.detail.GetStopPointDetailUseCase
import com.calberio.homearoundme.domain.home.GetHomeSettingsCardsUseCase
import com.calberio.homearoundme.ui.aroundme.clusteringconfig.ClusteringConfigurationViewModel
import com.calberio.homearoundme.ui.home.DefaultFavoritesDelegate
import com.calberio.homearoundme.ui.home.DefaultHomeFabDelegate
import com.calberio.homearoundme.ui.home.FavoritesDelegate
import com.calberio.homearoundme.ui.home.HomeFabDelegate
import com.calberio.homearoundme.ui.home.HomeViewModel
import com.calberio.homearoundme.ui.widgets.HomeWidgetsViewModel
import com.calberio.repository.aroundme.v2.AroundMeV2Repository
import com.calberio.repository.aroundme.v2.LocalAroundMeV2Datasource
import com.calberio.repository.aroundme.v2.database.AroundMeDatabase
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.`is`.android.domain.usecases.GetProximityBikeStationBikeDetailUseCase
import com.`is`.android.domain.usecases.GetProximityBikeStationBikesUseCase
import com.`is`.android.domain.usecases.GetProximityChargingStationDocksUseCase
import com.`is`.android.domain.usecases.GetProximityKickScooterStationKickScooterDetailUseCase
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Koin modules of the HomeAroundMe feature (HomeAroundMe.KOIN_MODULES), loaded by reflection when
 * the app has the feature: the home screen, its widgets and the around me list and details.
 */
class HomeAroundMeModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(homeAroundMeModule)
}

val homeAroundMeModule = module {

    // Its dependencies are resolved when a screen first requests it from its ViewModelStoreOwner;
    // resources come from the Koin Android context, not from the requesting screen.
    viewModel {
        HomeViewModel(
            getBanners = get(),
            tagManager = get(),
            featureFlagRequester = get(),
            appNetworkManager = get(),
            dismissBanner = get(),
            resources = androidContext().resources,
            homeFabDelegate = get(),
            favoritesDelegate = get(),
            layoutRepo = get(),
        )
    }

    // Both delegates are factories, so each HomeViewModel gets its own delegate objects and shares
    // no delegate state with another.
    factory<HomeFabDelegate> { DefaultHomeFabDelegate() }
    factory<FavoritesDelegate> { DefaultFavoritesDelegate(favoriteRepository = get()) }

    // One Retrofit proxy for the whole Koin context, built on the bound OkHttpClient and the V3
    // base URL; the Gson from createJsonConverterFactory drives JSON conversion, and retrofit2's
    // reified create() builds the BannersService implementation.
    single<BannersService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }
    // The ignored-banner DAO is not bound in Koin here; each factory call takes it from the
    // TransportDatabase that Koin resolves.
    factory { GetBannersUseCase(service = get(), appNetworkManager = get(), ignoredBannerDao = get<TransportDatabase>().ignoredBannersDao()) }
    factory { DismissBannerUseCase(ignoredBannerDao = get<TransportDatabase>().ignoredBannersDao()) }

    factory { GetHomeSettingsCardsUseCase(layoutsRepository = get()) }
    // Callers ask for the GetFavoriteNameUseCase interface and receive the dialog-based
    // implementation.
    factory<GetFavoriteNameUseCase> { DialogGetFavoriteNameUseCase() }
    // bind registers WidgetDataProvider as a second type, which is what lets getAll() in the
    // widgets view model find both favourite providers; without it they resolve only by concrete
    // class.
    factory { FavoritePlacesWidgetDataProvider(favoriteRepository = get()) } bind WidgetDataProvider::class
    factory { FavoriteSchedulesWidgetDataProvider(favoriteRepository = get(), service = get(), appNetworkManager = get()) } bind WidgetDataProvider::class

    // Every WidgetDataProvider bound in any module (favourites, bookings, news...) feeds the
    // widgets, grouped by the panel each one provides.
    viewModel { handle ->
        HomeWidgetsViewModel(
            context = androidContext(),
            sdkTagManager = get(),
            handle = handle.get(),
            getHomeCard = get(),
            widgetDataProviders = getAll(),
            favoriteRepository = get(),
            getFavoriteNameUseCase = get(),
        )
    }

    // The home map, the around-me list and the detail sheet of a place.
    viewModel { HomeMapViewModel(getOrNull(), get(), get(), get(), get()) }
    // AroundMeBottomSheetFragment obtains it by viewModel(), so the list state lives in that
    // fragment's ViewModelStore.
    viewModel { AroundMeViewModel(getProximityListItems = get(), locationClient = get()) }
    viewModel { AroundMeDetailViewModel(getProximityDetail = get()) }
    // Each positional get() infers its type from the constructor parameter in that position, so
    // constructor changes need no edits here as long as every type has a binding.
    factory { GetProximityListItemsUseCase(get(), get(), androidContext().resources, get()) }
    factory { GetProximityDetailedItemUseCase(get(), get(), get(), androidContext().resources, get()) }
    // This is the use case that AroundMeDetailViewModel, defined just above, receives.
    factory { GetProximityDetailUseCase(androidContext().resources, get(), get(), get(), get(), get()) }
    factory { GetFreeFloatingFloatingDetailUseCase(androidContext().resources, get(), get(), get()) }
    factory { GetCarSharingStationInfoUseCase(androidContext().resources, get(), get(), get()) }
    factory { GetChargingStationInfoUseCase(androidContext().resources, get(), get(), get()) }
    factory { GetKickScooterStationInfoUseCase(androidContext().resources, get(), get(), get()) }
    factory { GetParkingInfoUseCase(androidContext().resources, get(), get(), get()) }
    // A single, so every consumer of FavoritesPointOfMobilityRepository shares one wrapper around
    // the favourites repository.
    single<FavoritesPointOfMobilityRepository> { DefaultFavoritesPointOfMobilityRepository(favoriteRepository = get()) }

    // What the detail sheet adds for each kind of place, found by the class name of the item.
    factory<AroundMeDetailViewProvider<*>>(named(StopPoint::class.java.name)) { DefaultStopPointAroundMeDetailViewProvider() }
    // The qualifier is the full Java class name; for example named(GroupedPoint::class.java.name)
    // gives the key com.calberio.feature.interop.homearoundme.model.GroupedPoint. A lookup must
    // build the same string, so an item whose runtime class is a subclass finds no provider under
    // its own name.
    factory<AroundMeDetailViewProvider<*>>(named(GroupedPoint::class.java.name)) { DefaultGroupedPointAroundMeDetailViewProvider() }
    factory<AroundMeDetailViewProvider<*>>(named(PointOfSale::class.java.name)) { DefaultPointOfSaleAroundMeDetailViewProvider() }
    factory<AroundMeDetailViewProvider<*>>(named(RideSharingAd::class.java.name)) { DefaultRideSharingAdAroundMeDetailViewProvider() }
    factory<AroundMeDetailViewProvider<*>>(named(RideSharingStation::class.java.name)) { DefaultRideSharingStationAroundMeDetailViewProvider() }
    factory<AroundMeDetailViewProvider<*>>(named(ClusteredLineStopPoint::class.java.name)) {
        // getOrNull() leaves the first argument null when nothing is bound for its type, instead
        // of failing the whole provider.
        DefaultClusteredLineStopPointAroundMeDetailViewProvider(getOrNull(), get(), get())
    }

    // The accessible around-me list: the stop areas near the user with their next departures.
    factory { GetFilteredStopAreaUseCase(getProximityList = get()) }
    // AroundMeAccessibleFragment obtains it by viewModel(); its coroutine dispatchers come from
    // the injected provider.
    viewModel { AroundMeAccessibleViewModel(getItems = get(), locationClient = get(), coroutinesDispatcherProvider = get()) }

    factory { GetStopPointDetailUseCase(get()) }
    // The details of a bike sharing, kick scooter or charging station's docks.
    factory { GetProximityBikeStationBikesUseCase(repository = get(), placeRepository = get()) }
    // As with the clustered stop provider, the first dependency is optional and becomes null when
    // nothing is bound for it.
    factory { GetProximityBikeStationBikeDetailUseCase(getOrNull(), get(), get(), androidContext().resources) }
    factory { GetProximityKickScooterStationKickScooterDetailUseCase(getOrNull(), get(), get(), androidContext().resources) }
    factory { GetProximityChargingStationDocksUseCase(repository = get()) }
    factory { GetGroupedPointSchedulesUseCase(get()) }

    // A single: every get() of AroundMeDatabase returns this one object, created on first request
    // with the Koin Android context.
    single { AroundMeDatabase.create(androidContext()) }
    // The datasource takes the database above and the app's AssetManager; as a single it is shared
    // by AroundMeV2Repository and anything else that injects it.
    single { LocalAroundMeV2Datasource(database = get(), appNetworkManager = get(), assetManager = androidContext().assets) }
    single { AroundMeV2Repository(local = get()) }

    // Gson() is built inline, so this view model gets a new default Gson instead of one resolved
    // from Koin.
    viewModel { ClusteringConfigurationViewModel(repository = get(), gson = Gson()) }
}
