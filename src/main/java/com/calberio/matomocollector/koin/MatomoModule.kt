/*
 * Exposes matomoCollectorModule as the only Koin module this KoinModuleInterface contributes.
 */
package com.calberio.matomocollector.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

class MatomoModule : KoinModuleInterface {
    override fun koinModules(): List<Module> {
        return listOf(matomoCollectorModule)
    }
}
