/*
 * Declares the Koin bindings for place search and place details. Both Retrofit services are built
 * the same way, from the V3 base URL, the shared OkHttpClient and a Gson converter, and each is a
 * single. On the search side, the service and network pieces feed the remote data sources, a
 * preferences-backed DAO feeds the local source, and both sources feed DefaultPlaceRepository. The
 * detail side has its own remote source and repository. Koin resolves each get() by type when the
 * binding is first requested, so the order of declarations does not matter.
 */
package com.calberio.repository.searchplace.koin

import android.content.Context
import com.calberio.repository.place.data.PlaceRepository as DetailPlaceRepository
import com.calberio.repository.place.data.DefaultPlaceRepository as DefaultDetailPlaceRepository
import com.calberio.repository.place.data.PlaceRemoteDataSource as DetailPlaceRemoteDataSource
import com.calberio.repository.place.api.PlaceService as DetailPlaceService
import com.calberio.repository.searchplace.api.PlaceService
import com.calberio.repository.searchplace.data.DefaultPlaceRepository
import com.calberio.repository.searchplace.data.GeocodingRepository
import com.calberio.repository.searchplace.data.PlaceDao
import com.calberio.repository.searchplace.data.PlaceLocalDataSource
import com.calberio.repository.searchplace.data.PlaceRemoteDataSource
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.repository.searchplace.data.PositionRemoteDataSource
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Place search (search, history, favorites, reverse geocoding) and place details.
 */
val placeModule = module {

    single<PlaceService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }

    // The detail service is bound as a separate interface type, so it gets its own Retrofit
    // instance even though its settings are the same.
    single<DetailPlaceService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }

    // The DAO works on a private preferences file named by PlaceDao.PREFERENCES_NAME. Being a
    // single, one instance is shared by every consumer.
    single {
        PlaceDao(androidContext().getSharedPreferences(PlaceDao.PREFERENCES_NAME, Context.MODE_PRIVATE))
    }

    single { PlaceRemoteDataSource(service = get(), network = get(), locationClient = get()) }
    single { PositionRemoteDataSource(service = get(), appNetworkManager = get()) }
    single { PlaceLocalDataSource(favoriteManager = get(), placeDao = get(), dispatcherProvider = get()) }

    single<PlaceRepository> {
        DefaultPlaceRepository(remoteDataSource = get(), localDataSource = get(), appNetworkManager = get())
    }
    single { GeocodingRepository(positionRemoteDataSource = get()) }

    single { DetailPlaceRemoteDataSource(service = get(), network = get(), locationClient = get()) }
    single<DetailPlaceRepository> {
        DefaultDetailPlaceRepository(remoteDataSource = get(), applicationContext = androidContext())
    }

}
