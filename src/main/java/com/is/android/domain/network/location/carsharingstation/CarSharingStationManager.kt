package com.`is`.android.domain.network.location.carsharingstation

/**
 * Legacy holder of the car sharing stations of the current network, kept by Contents for the screens that still
 * reach them through it.
 */
class CarSharingStationManager
