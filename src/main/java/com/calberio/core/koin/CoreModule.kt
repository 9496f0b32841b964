/*
 * Declares the core Koin definitions and includes the maps, location and map-delegate modules.
 * Singletons hold objects that live as long as the app, built from the Android context Koin was
 * started with.
 */
package com.calberio.core.koin

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.preference.PreferenceManager
import com.calberio.core.domain.AppEventBus
import com.calberio.core.domain.OpenBrowserUseCase
import com.calberio.core.feature.maas.CodeValidationInterface
import com.calberio.core.feature.maas.DefaultCodeValidation
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.util.location.locationModule
import com.calberio.core.util.map.mapKitViewModelDelegateModule
import com.`is`.android.helper.TTSHelper
import com.calberio.maps.koin.mapsModule
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What every screen needs: the app's default shared preferences and resources, the map provider and the map
 * delegate of the map view models, the device position, the standard alerts, the holder of a
 * typed verification code, the event bus, the opening of web pages, the speech of the guidance
 * and the dispatchers of the coroutines.
 */
val coreModule = module {
    // Included modules must not redefine these types, or loading the module clashes.
    includes(mapsModule, locationModule, mapKitViewModelDelegateModule)
    // Resolving this requires Koin to have been started with an Android context.
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    single<Resources> { androidContext().resources }
    single { PaulAlerts() }
    // A factory, so each injection gets its own DefaultCodeValidation; two screens therefore never
    // share a typed code or its confirmation event.
    factory<CodeValidationInterface> { DefaultCodeValidation() }
    single { AppEventBus() }
    // A factory, so every injection creates a new OpenBrowserUseCase.
    factory { OpenBrowserUseCase() }
    // A single TTSHelper is shared by every screen.
    single { TTSHelper(androidContext()) }
    single { CoroutinesDispatcherProvider() }
}
