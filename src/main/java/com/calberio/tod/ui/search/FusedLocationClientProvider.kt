/*
 * Resolves a FusedLocationClient from the owner's Koin scope each time it is invoked, passing
 * through the optional qualifier and parameter producer.
 */
package com.calberio.tod.ui.search

import android.content.ComponentCallbacks
import com.calberio.core.util.location.FusedLocationClient
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FusedLocationClientProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FusedLocationClient> {
    /**
     * Each call performs a new lookup, so whether the instance is shared depends on how Koin
     * defines it.
     */
    override fun invoke(): FusedLocationClient {
        return owner.getKoinScope().get<FusedLocationClient>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
