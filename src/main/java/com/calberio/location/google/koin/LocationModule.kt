/*
 * Exposes a Koin module that binds GeofenceManager to GoogleGeofenceManager; LocationModule hands
 * that module over through KoinModuleInterface.
 */
package com.calberio.location.google.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.location.geofence.GeofenceManager
import com.calberio.location.google.geofence.GoogleGeofenceManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the Google.Location feature (loaded by class name): the geofence alerts read with
 * Play services.
 */
class LocationModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(googleLocationModule)
}

val googleLocationModule = module {
    // single makes one GoogleGeofenceManager shared by every injection in the Koin context.
    single<GeofenceManager> { GoogleGeofenceManager() }
}
