/*
 * Koin module that declares the favourites view models; each get() resolves one constructor
 * argument by type from the other modules.
 */
package com.`is`.android.views.favorites.koin

import com.`is`.android.tools.ISGeocoder
import com.`is`.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationCreateActivityViewModel
import com.`is`.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationsListViewModel
import com.`is`.android.views.favorites.favoritelines.viewmodel.FavoriteLinesListFragmentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the favourites screens.
 */
val favoriteViewsModule = module {

    viewModel { FavoriteDestinationsListViewModel(get(), get(), get(), get(), get()) }
    viewModel { FavoriteLinesListFragmentViewModel(get(), get()) }
    // The geocoder is built here on Koin's Android context instead of being resolved, so each view
    // model gets its own instance.
    viewModel { FavoriteDestinationCreateActivityViewModel(get(), get(), get(), ISGeocoder(androidContext())) }
}
