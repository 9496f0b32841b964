/*
 * Provides the journey repository and the last-search store to every Koin consumer.
 */
package com.`is`.android.views.roadmapv2

import android.content.Context
import com.calberio.repository.journey.koin.journeyRepositoryModule
import com.`is`.android.domain.trip.lastsearch.LastTripSearchManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Roadmap (itinerary detail): the journeys it shows, opens and keeps come from the journey
 * repository, declared here so that every screen that reads journeys (results, roadmap, guidance,
 * home, favorites) shares one.
 */
val roadMapModule = module {
    // Included rather than declared here, so the repository comes from journeyRepositoryModule.
    includes(journeyRepositoryModule)
    single {
        // One instance reads a private preference file whose name LastTripSearchManager defines.
        LastTripSearchManager(androidContext().getSharedPreferences(LastTripSearchManager.PREFERENCES_NAME, Context.MODE_PRIVATE))
    }
}
