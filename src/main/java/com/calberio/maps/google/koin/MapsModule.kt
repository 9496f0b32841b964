/*
 * Supplies the shared mapsModule definitions as a one-element list, built anew on each call.
 */
package com.calberio.maps.google.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.maps.koin.mapsModule
import org.koin.core.module.Module

/**
 * Koin module of the Google.Maps feature (loaded by class name): the Google Maps views and fragments.
 */
class MapsModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(mapsModule)
}
