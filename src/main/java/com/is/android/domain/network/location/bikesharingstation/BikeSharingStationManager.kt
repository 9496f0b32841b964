package com.`is`.android.domain.network.location.bikesharingstation

/**
 * Legacy holder of the bike sharing stations of the current network, kept by Contents for the screens that still
 * reach them through it.
 */
class BikeSharingStationManager
