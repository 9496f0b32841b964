/*
 * Hands the plain map variant's module to the loader through KoinModuleInterface, the same way the
 * cluster variant hands over its own.
 */
package com.calberio.homearoundme.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The plain map variant of the home (HomeAroundMe.MAP_DEFAULT_KOIN_MODULES): points are asked
 * from the server for the visible area, through ProximityRepository.getProximityMapComponent.
 */
class HomeAroundMeMapModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(homeAroundMeMapModule)
}

val homeAroundMeMapModule = module {
}
