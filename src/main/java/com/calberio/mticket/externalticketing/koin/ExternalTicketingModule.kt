/*
 * Supplies the Koin modules of the external ticketing feature to the loader.
 */
package com.calberio.mticket.externalticketing.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

/**
 * Loaded by class name through the Ticketing.ExternalTicketing feature descriptor. External
 * ticketing (a link to the operator's own ticketing, see com.calberio.android.mticket.external.R)
 * has no definitions of its own to inject.
 */
class ExternalTicketingModule : KoinModuleInterface {
    /**
     * The list is empty, so loading this feature adds no definitions to Koin.
     */
    override fun koinModules(): List<Module> = emptyList()
}
