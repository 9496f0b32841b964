/*
 * Supplies Koin with maasModule, homeBookingModule, actionErrorHandlersModule and quoteModule
 * joined in that order through the KoinModuleInterface contract.
 */
package com.calberio.maas.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.maas.booking.koin.homeBookingModule
import com.calberio.maas.quote.koin.quoteModule

class MaasServiceModules : KoinModuleInterface {
    override fun koinModules() = maasModule + homeBookingModule + actionErrorHandlersModule + quoteModule
}
