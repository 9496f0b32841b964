/*
 * Returns an empty module list, so loading this feature registers no Koin definitions.
 */
package com.calberio.commonservices.google.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

/**
 * Koin module of the Google.CommonServices feature (loaded by class name). The Play services tasks are
 * wrapped where they are made ([com.calberio.commonservices.google.GoogleTask]), so nothing is
 * resolved from it.
 */
class CommonServicesModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = emptyList()
}
