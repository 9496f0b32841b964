/*
 * Registers the Google.Performance implementation of Performance with Koin.
 */
package com.calberio.performance.google.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.performance.Performance
import com.calberio.performance.google.GooglePerformance
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the Google.Performance feature (loaded by class name).
 */
class PerformanceModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(googlePerformanceModule)
}

val googlePerformanceModule = module {
    // single keeps one GooglePerformance per container, so every caller shares its map of started
    // traces, and a trace started in one class can be stopped in another.
    single<Performance> { GooglePerformance() }
}
