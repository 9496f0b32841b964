/*
 * Registers the ride-sharing journey data source and repository with Koin.
 */
package com.`is`.android.views.ridesharing

import com.`is`.android.data.userjourney.UserJourneyDataSource
import com.`is`.android.data.userjourney.UserJourneyRepository
import org.koin.dsl.module

/**
 * Ride-sharing user journeys (live journey, history, early pick-up): the remote data source over
 * InstantCoreService and the repository that caches its lists.
 */
val rideSharingModule = module {
    // Both are singles, so every screen gets the same instances and whatever they hold; each get()
    // is resolved by parameter type.
    single { UserJourneyDataSource(get(), get()) }
    single { UserJourneyRepository(get()) }
}
