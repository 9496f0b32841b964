package com.`is`.android.domain.network.location.stop

import com.calberio.core.util.location.FusedLocationClient
import com.`is`.android.data.remote.InstantCoreService

/**
 * Legacy holder of the stop areas of the current network, with the location client and the web
 * service it loads them with, kept by Contents.
 */
class StopAreaManager(
    val fusedLocationClient: FusedLocationClient,
    val service: InstantCoreService
)
