package com.calberio.bicollector.koin

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the BI collector. This build ships no BI collector code (the BI session header
 * is added by the network core's BiInterceptor), so they define nothing.
 */
val biCollectorModule: List<Module> = listOf(module { })
