/*
 * Declares the Koin bindings of the hub: a new GetRocketListUseCase on each request, one shared
 * DefaultRocketHubItemsDelegate, and the view model.
 */
package com.calberio.instantbase.rocket

import com.calberio.core.feature.rocket.IRocketHubItemsDelegate
import com.calberio.instantbase.rocket.ui.RocketHubViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The rocket hub behind the central button of the bottom bar; the custom item delegates are
 * every RocketHubActionsDelegate that the feature modules declare.
 */
val rocketModule = module {
    factory { GetRocketListUseCase(get()) }
    single<IRocketHubItemsDelegate> { DefaultRocketHubItemsDelegate() }
    viewModel {
        // Each get() resolves by type from the graph, while delegates uses getAll() to gather
        // every binding of its type, so a feature module adds rows without changes here.
        RocketHubViewModel(
            context = androidContext(),
            rocketList = get(),
            sdkTagManager = get(),
            delegates = getAll(),
            rocketHubItemsDelegate = get(),
            featureFlagRequester = get(),
            paulAlerts = get(),
        )
    }
}
