/*
 * Declares the search feature's Koin definitions and exposes them through SearchModules. Each use
 * case is a factory, built anew on every request. The view model receives the mode as a definition
 * parameter.
 */
package com.calberio.search.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.feature.interop.search.UpdateSearchHistoryUseCase
import com.calberio.search.domain.AddRecentItemToFavoritesLocalUseCase
import com.calberio.search.domain.TrackSearchItemsUseCase
import com.calberio.search.domain.UpdateLocalPlaceUseCase
import com.calberio.search.ui.SearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Place search use cases; the repositories they use come from placeModule.
 */
val searchModule = module {
    factory { AddRecentItemToFavoritesLocalUseCase(placeRepository = get(), resources = androidContext().resources) }
    factory { TrackSearchItemsUseCase(placeRepository = get(), sdkTagManager = get()) }
    // Bound under UpdateSearchHistoryUseCase, so requests for that interface get
    // UpdateLocalPlaceUseCase.
    factory<UpdateSearchHistoryUseCase> { UpdateLocalPlaceUseCase(placeRepository = get(), appNetworkManager = get()) }
    // The mode must come with the request, as SearchActivity passes it with parametersOf; it may
    // be null.
    viewModel { (mode: String?) -> SearchViewModel(placeRepository = get(), trackSearchItems = get(), modeArgument = mode) }
}

/** Loaded by class name through the Search feature descriptor. */
class SearchModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(searchModule)
}
