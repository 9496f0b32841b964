/*
 * Koin module for guided journeys. One CurrentGuiding is shared by the get and set use cases, so
 * the journey the setter stores is the one the view model reads. One GuidingManager serves the
 * whole process, and the receivers and the service inject that same instance. The geofencing
 * helper and the use cases are created fresh on each request. The view model's other collaborators
 * are resolved with get() from the rest of the graph.
 */
package com.`is`.android.views.guiding

import android.app.Activity
import com.calberio.features.Widget
import com.`is`.android.views.guiding.geofencing.GuidingGeofencingHelper
import com.`is`.android.views.guiding.geofencing.GuidingManager
import com.`is`.android.views.guiding.usecase.CurrentGuiding
import com.`is`.android.views.guiding.usecase.GetGuidingUseCase
import com.`is`.android.views.guiding.usecase.SetGuidingUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Step-by-step guidance: the guided journey, the manager of its geofences and alerts (one per
 * process, shared with the service and receivers) and the guidance screen's view model.
 */
val guidingModule = module {
    // Kept as a single because both use cases must share one holder; as a factory, each use case
    // would get its own empty holder and never see the other's journey.
    single { CurrentGuiding() }
    factory { GetGuidingUseCase(currentGuiding = get()) }
    factory { SetGuidingUseCase(currentGuiding = get()) }
    single {
        // The activity class is looked up by name when the manager is first resolved.
        // Class.forName throws if no class has that name, and the cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        GuidingManager(Class.forName(Widget.MAIN_INSTANT_SYSTEM_CLASS_NAME) as Class<out Activity>)
    }
    factory { GuidingGeofencingHelper(androidContext()) }
    viewModel {
        GuidingViewModel(
            context = androidContext(),
            appNetworkManager = get(),
            sdkTagManager = get(),
            guidingManager = get(),
            ttsHelper = get(),
            getGuiding = get(),
            locationClient = get(),
            journeyRepository = get()
        )
    }
}
