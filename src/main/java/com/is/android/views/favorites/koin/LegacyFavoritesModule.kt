/*
 * Registers one shared repository and one shared manager for the whole app.
 */
package com.`is`.android.views.favorites.koin

import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.favorites.repository.DefaultFavoriteRepository
import com.`is`.android.favorites.repository.FavoriteRepository
import org.koin.dsl.module

/**
 * The favourites of the user (FavoriteRepository, on the DAOs of favoriteModule) and the
 * favourites manager that the older screens and the place search use.
 */
val legacyFavoritesModule = module {

    single<FavoriteRepository> { DefaultFavoriteRepository(get(), get(), get()) }

    single { FavoritesManagerImpl(get()) }

    // Binds the interface to the same single, so asking for FavoritesManager or for
    // FavoritesManagerImpl gives the same object.
    single<FavoritesManager> { get<FavoritesManagerImpl>() }
}
