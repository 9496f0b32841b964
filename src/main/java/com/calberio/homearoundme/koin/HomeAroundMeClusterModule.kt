/*
 * Adds the cluster variant's Koin module, whose factory builds a new
 * GetAllProximityMapItemsUseCase on every request.
 */
package com.calberio.homearoundme.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.homearoundme.domain.GetAllProximityMapItemsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The clustered map variant of the home (HomeAroundMe.MapCluster): every point of the network is
 * loaded once and clustered on the device.
 */
class HomeAroundMeClusterModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(homeAroundMeClusterModule)
}

val homeAroundMeClusterModule = module {
    factory {
        // Each get() must find a definition in another loaded module, such as AroundMeV2Repository
        // in the main module; otherwise resolution fails at the first request.
        GetAllProximityMapItemsUseCase(
            context = androidContext(),
            proximityRepository = get(),
            appNetworkManager = get(),
            aroundMeV2Repository = get(),
            layoutsRepository = get(),
        )
    }
}
