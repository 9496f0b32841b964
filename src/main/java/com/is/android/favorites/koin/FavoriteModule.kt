/*
 * Registers in Koin one Room database kept as "favorites.db" and its three DAOs as singletons, so
 * every injection shares one database instance; each DeleteFavoritesUseCase is built fresh.
 */
package com.`is`.android.favorites.koin

import androidx.room.Room
import com.calberio.feature.interop.favorites.DeleteFavoritesUseCase
import com.`is`.android.favorites.repository.DefaultDeleteFavoritesUseCase
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The favourites kept on the device.
 */
val favoriteModule = module {

    // With no migration for a schema change, Room drops and recreates the tables, erasing every
    // stored favourite.
    single {
        Room.databaseBuilder(androidContext(), FavoritesDatabase::class.java, "favorites.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    single { get<FavoritesDatabase>().favoritePlaceDao() }

    single { get<FavoritesDatabase>().favoriteLineDao() }

    single { get<FavoritesDatabase>().favoriteScheduleDao() }

    factory<DeleteFavoritesUseCase> { DefaultDeleteFavoritesUseCase(get()) }
}
