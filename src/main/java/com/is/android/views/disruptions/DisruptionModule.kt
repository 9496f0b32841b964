package com.`is`.android.views.disruptions

import com.`is`.android.R
import com.`is`.android.data.disruptions.DisruptionRepository
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Disruptions of the network and of lines.
 */
val disruptionModule = module {

    single { LinesDisruptionManager(androidContext()) }

    single {
        DisruptionRepository(
            appNetworkManager = get(),
            instantCoreService = get(),
            callMonitoringDetails = androidContext().resources.getBoolean(R.bool.disruptions_call_monitoring_details)
        )
    }
}
