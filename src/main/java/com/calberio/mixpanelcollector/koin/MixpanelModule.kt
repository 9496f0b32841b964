/*
 * Registers the Mixpanel collector with Koin: MixpanelModule hands Koin its one module, which
 * holds a single MixpanelDelegate under the name "MixpanelDelegate".
 */
package com.calberio.mixpanelcollector.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.mixpanelcollector.MixpanelDelegate
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module of the Mixpanel feature (loaded by class name): the collector, reached by the
 * SDKTagManager under the "MixpanelDelegate" name.
 */
class MixpanelModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(mixpanelCollectorModule)
}

val mixpanelCollectorModule = module {
    // Koin resolves the two get() arguments from the types of MixpanelDelegate's constructor, and
    // single builds the delegate once per Koin container.
    single(named("MixpanelDelegate")) { MixpanelDelegate(androidContext(), get(), get()) }
}
