/*
 * Koin module declaring one shared FavoriteNextDepartureRepository, built from Contents.get() and
 * a second dependency that Koin resolves by type.
 */
package com.`is`.android.views.schedules.favoritesv2

import com.`is`.android.Contents
import com.`is`.android.data.schedules.favorites.FavoriteNextDepartureRepository
import org.koin.dsl.module

/**
 * Next departures of the favourite schedules.
 */
val favoriteNextDepartureModule = module {

    single { FavoriteNextDepartureRepository(Contents.get(), get()) }
}
