/*
 * Declares the Koin module that wires the MaaS networking stack and its data layer as singletons.
 * A base URL built from the stored server address feeds a Retrofit-built MaasService. That service
 * is injected into each remote data source, and each repository wraps one or more data sources.
 * Koin resolves every get() by type, so each dependency is built lazily on first request and then
 * shared for the life of the Koin container.
 */
package com.calberio.repository.maas.koin

import androidx.preference.PreferenceManager
import com.calberio.feature.interop.maas.pricetable.PriceTableRepository
import com.calberio.repository.core.util.getStoredServerAddress
import com.calberio.repository.maas.api.MaasService
import com.calberio.repository.maas.data.bookings.BookingRemoteDataSource
import com.calberio.repository.maas.data.bookings.BookingRepository
import com.calberio.repository.maas.data.bookings.DefaultBookingRepository
import com.calberio.repository.maas.data.carsharing.CarSharingRepository
import com.calberio.repository.maas.data.carsharing.CarSharingRepositoryDefault
import com.calberio.repository.maas.data.carsharing.CarsharingRemoteDataSource
import com.calberio.repository.maas.data.interaction.CarVehicleRepository
import com.calberio.repository.maas.data.interaction.DefaultInteractionRepository
import com.calberio.repository.maas.data.interaction.InteractionRemoteDataSource
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.calberio.repository.maas.data.interaction.RidesharingAdsRepository
import com.calberio.repository.maas.data.pricetable.DefaultPriceTableRepository
import com.calberio.repository.maas.data.pricetable.RemotePriceTableDataSource
import com.calberio.repository.maas.data.providers.DefaultProviderRepository
import com.calberio.repository.maas.data.providers.ProviderRemoteDataSource
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.repository.maas.data.qrcode.DefaultQrCodeRepository
import com.calberio.repository.maas.data.qrcode.QrCodeRemoteDataSource
import com.calberio.repository.maas.data.qrcode.QrCodeRepository
import com.calberio.repository.maas.data.ridehailing.RideHailingLocalDataSource
import com.calberio.repository.maas.data.tod.DefaultTodRepository
import com.calberio.repository.maas.data.tod.TodRemoteDataSource
import com.calberio.repository.maas.data.tod.TodRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each single caches its instance, so later changes to the stored server address do not reach
 * BaseUrlString.Maas or MaasService until the Koin container is rebuilt.
 */
val maasModule = module {
    single<BaseUrlString.Maas> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(
            androidContext()
        )
        // The server address is read from the default shared preferences, with the app resources
        // passed in alongside them.
        val storedServerAddress = getStoredServerAddress(preferences, androidContext().resources)
        // The suffix is appended by plain string concatenation with no separator added, so a
        // stored "X/" yields "X/maas/api/v1/".
        BaseUrlString.Maas(storedServerAddress.plus("maas/api/v1/"))
    }

    // Depends on BaseUrlString.Maas above, so the first request for MaasService also triggers the
    // preference read.
    single<MaasService> {
        val client = get<OkHttpClient>()
        // GsonConverterFactory.create takes a Gson instance, so createJsonConverterFactory
        // supplies the Gson configuration used for every MaasService body.
        val retrofit = Retrofit.Builder()
            .baseUrl(get<BaseUrlString.Maas>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(client)
            .build()
        // Retrofit builds the MaasService implementation from the interface's annotations. The
        // same instance is then injected as the service argument of the remote data sources below.
        retrofit.create(MaasService::class.java)
    }

    single<ProviderRemoteDataSource> {
        ProviderRemoteDataSource(
            appNetwork = get(),
            service = get()
        )
    }

    // Unlike the other remote sources, this one also takes Android resources from the graph.
    single<BookingRemoteDataSource> {
        BookingRemoteDataSource(
            appNetwork = get(),
            service = get(),
            resources = get()
        )
    }

    single<InteractionRemoteDataSource> {
        InteractionRemoteDataSource(
            appNetwork = get(),
            service = get()
        )
    }

    single<QrCodeRemoteDataSource> {
        QrCodeRemoteDataSource(
            appNetwork = get(),
            service = get()
        )
    }

    single<RideHailingLocalDataSource> {
        RideHailingLocalDataSource()
    }

    single<CarsharingRemoteDataSource> {
        // The arguments are positional, so each is resolved from the type of the matching
        // constructor parameter.
        CarsharingRemoteDataSource(get(), get())
    }

    single<ProviderRepository> {
        DefaultProviderRepository(remote = get())
    }

    single<BookingRepository> {
        DefaultBookingRepository(
            remote = get(),
            appNetworkManager = get()
        )
    }

    single<InteractionRepository> {
        DefaultInteractionRepository(
            remote = get(),
            appNetworkManager = get()
        )
    }

    single<CarVehicleRepository> {
        CarVehicleRepository()
    }

    single<CarSharingRepository> {
        // The explicit type pins the second constructor argument to the CarsharingRemoteDataSource
        // single. The first get() is resolved from its parameter type.
        val carsharingRemoteDataSource: CarsharingRemoteDataSource = get()
        CarSharingRepositoryDefault(get(), carsharingRemoteDataSource)
    }

    single<RidesharingAdsRepository> {
        RidesharingAdsRepository()
    }

    single<QrCodeRepository> {
        DefaultQrCodeRepository(
            remote = get()
        )
    }

    single<RemotePriceTableDataSource> {
        RemotePriceTableDataSource(
            service = get(),
            appNetworkManager = get(),
        )
    }

    // Binds the PriceTableRepository interface from the interop package to the implementation in
    // this repository package, so consumers only see the interface.
    single<PriceTableRepository> {
        DefaultPriceTableRepository(
            remote = get(),
        )
    }

    single<TodRemoteDataSource> {
        TodRemoteDataSource(
            appNetwork = get(),
            service = get(),
        )
    }

    // Completes the remote-data-source-to-repository pairing for TOD, in the same way as the
    // provider, QR code and price table bindings.
    single<TodRepository> {
        DefaultTodRepository(
            remote = get(),
        )
    }
}
