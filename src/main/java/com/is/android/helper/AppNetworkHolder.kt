/*
 * Gives Java callers the network held by Koin's AppNetworkManager.
 */
package com.`is`.android.helper

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The network the app serves, for the Java classes that are not built by Koin.
 */
class AppNetworkHolder : KoinComponent {
    /**
     * Lazy injection: Koin is asked on the first getAppNetwork call, so Koin must be started by
     * then.
     */
    private val appNetworkManager: AppNetworkManager by inject()

    fun getAppNetwork(): AppNetwork = appNetworkManager.network
}
