/*
 * One callback: true when connectivity is available, false when it is lost.
 */
package com.`is`.android.views.base

/**
 * Told when the device gains or loses network access.
 */
interface NetworkChanged {
    fun onNetworkChanged(hasConnectivity: Boolean)
}
