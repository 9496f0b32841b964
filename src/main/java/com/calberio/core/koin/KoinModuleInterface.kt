/*
 * Defines how a feature returns the list of Koin modules it needs.
 */
package com.calberio.core.koin

import org.koin.core.module.Module

/**
 * A feature's Koin modules, loaded by class name when the feature is on.
 */
interface KoinModuleInterface {
    fun koinModules(): List<Module>
}
