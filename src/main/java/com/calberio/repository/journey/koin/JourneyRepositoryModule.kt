/*
 * Koin module for journey search. It builds a Retrofit JourneyService on the V3 base URL and a
 * Room database whose two DAOs are exposed as their own singletons. It adds the remote and recent
 * data sources and binds DefaultJourneyRepository to the JourneyRepository interface. Every
 * definition is a single, so all callers share one service, one database and one repository. Koin
 * resolves each get() when the definition is first created, so the order of these declarations
 * does not matter.
 */
package com.calberio.repository.journey.koin

import androidx.room.Room
import com.calberio.repository.journey.api.JourneyService
import com.calberio.repository.journey.data.DefaultJourneyRepository
import com.calberio.repository.journey.data.JourneyRemoteDataSource
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.journey.data.RecentJourneyDataSource
import com.calberio.repository.journey.data.dao.JourneyDatabase
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Journey search and the user's kept journeys. Included by roadMapModule.
 */
val journeyRepositoryModule = module {

    // The explicit type lets get<JourneyService>() find this definition, and create() infers the
    // interface from it.
    single<JourneyService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }

    single {
        // On a schema version change with no migration, the tables are dropped and recreated, so
        // saved recent and favorite journeys are lost instead of the database failing to open.
        Room.databaseBuilder(androidContext(), JourneyDatabase::class.java, JourneyDatabase.DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }
    // Both DAOs come from the single database instance.
    single { get<JourneyDatabase>().favoriteJourneyDao() }
    single { get<JourneyDatabase>().recentJourneyDao() }

    single { JourneyRemoteDataSource(service = get(), network = get()) }
    single { RecentJourneyDataSource(recentJourneyDao = get()) }

    single<JourneyRepository> {
        DefaultJourneyRepository(
            remoteDataSource = get(),
            recentJourneyDataSource = get(),
            favoriteJourneyDao = get(),
            appNetworkManager = get()
        )
    }
}
