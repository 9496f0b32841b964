/*
 * Declares the Koin definitions for action dispatch: four singleton repositories, each built from
 * every registered handler of its type, and one ActionInterop singleton that receives the Koin
 * container.
 */
package com.calberio.instantbase.actions.koin

import com.calberio.core.data.actions.ActionInterop
import com.calberio.instantbase.actions.DefaultActionInterop
import com.calberio.instantbase.actions.repositories.IdfmActionRepository
import com.calberio.instantbase.actions.repositories.MaasProActionRepository
import com.calberio.instantbase.actions.repositories.RidesharingActionRepository
import com.calberio.instantbase.actions.repositories.TicketingActionRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The action repositories; each collects every handler of its family that other modules declare
 * (bound to TicketingActionHandler, RidesharingActionHandler, IdfmActionHandler or
 * MaasProActionHandler), and the app's one [ActionInterop], which routes every action.
 */
class ActionsModule {

    fun koinModules(): List<Module> = listOf(actionRepositoriesModule)

    /**
     * Each single block runs on the first request for it, so getAll sees the handlers loaded by
     * then; a family with no handlers gets an empty list.
     */
    private val actionRepositoriesModule = module {
        single { TicketingActionRepository(getAll()) }
        single { RidesharingActionRepository(getAll()) }
        single { IdfmActionRepository(getAll()) }
        single { MaasProActionRepository(getAll()) }
        // Receives the Koin container itself rather than the four repositories.
        single<ActionInterop> { DefaultActionInterop(getKoin()) }
    }
}
