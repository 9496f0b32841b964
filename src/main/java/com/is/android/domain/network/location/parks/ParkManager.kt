package com.`is`.android.domain.network.location.parks

/**
 * Legacy holder of the parks of the current network, kept by Contents for the screens that still
 * reach them through it.
 */
class ParkManager
