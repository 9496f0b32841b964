/*
 * Calls Koin's global loadKoinModules and catches anything it throws, logging the error instead of
 * passing it to the caller.
 */
package com.calberio.core.koin.util

import com.calberio.log.Timber
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * Loads a screen's own modules into the running Koin; a failure (no Koin started, a definition
 * clash) is logged and leaves Koin as it was.
 */
fun tryLoadKoinModules(modules: List<Module>) {
    // An empty list returns at once without touching Koin.
    if (modules.isEmpty()) return
    runCatching { loadKoinModules(modules) }
        .onFailure { Timber.e(it, "could not load Koin modules") }
}
