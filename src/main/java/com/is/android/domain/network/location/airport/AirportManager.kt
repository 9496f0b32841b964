package com.`is`.android.domain.network.location.airport

/**
 * Legacy holder of the airports of the current network, kept by Contents for the screens that still
 * reach them through it.
 */
class AirportManager
