/*
 * Registers with Koin one shared line-disruption manager, a disruption repository whose
 * monitoring-details flag is read from a boolean resource, and a line-disruptions view model built
 * per screen.
 */
package com.`is`.android.views.disruptions

import com.`is`.android.R
import com.`is`.android.data.disruptions.DisruptionRepository
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.calberio.model.core.data.transport.XLineInfos
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsViewModel

/**
 * Disruptions of the network and of lines.
 */
val disruptionModule = module {

    single { LinesDisruptionManager(androidContext()) }

    // Callers pass the line id, the Twitter flag and the X infos to parametersOf in this order;
    // the last three constructor arguments come from the graph.
    viewModel { (lineId: String?, hasTwitter: Boolean, xLineInfos: XLineInfos?) ->
        LineDisruptionsViewModel(lineId, hasTwitter, xLineInfos, get(), get(), get())
    }

    single {
        DisruptionRepository(
            appNetworkManager = get(),
            instantCoreService = get(),
            callMonitoringDetails = androidContext().resources.getBoolean(R.bool.disruptions_call_monitoring_details)
        )
    }
}
