/*
 * Answers whether the active network has the internet capability, either once through currentState
 * or continuously through Listen. Listen is a lifecycle observer that registers itself on the
 * lifecycle it is given. On start it sets its LiveData to the current state and registers a
 * default-network callback whose events recompute that state. On stop it unregisters the callback,
 * so no updates arrive while stopped.
 */
package com.calberio.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the device can reach the internet, now ([currentState]) or as it changes ([Listen]).
 */
object NetworkState {

    fun currentState(context: Context): Boolean {
        // A missing connectivity service, or no capabilities for the active network, counts as
        // offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Follows the connectivity while [lifecycle] is started: [getNetworkLiveData] holds true when
     * the internet can be reached.
     */
    class Listen(private val context: Context, lifecycle: Lifecycle) : DefaultLifecycleObserver {

        private val networkLiveData = MutableLiveData<Boolean>()

        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // postValue is used because the callback runs off the main thread. The state is
                // recomputed rather than taken from the event, so losing one network while another
                // remains can still report true.
                networkLiveData.postValue(currentState(context))
            }

            override fun onLost(network: Network) {
                networkLiveData.postValue(currentState(context))
            }
        }

        private val manager: ConnectivityManager?
            get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        init {
            // Adding itself in init means Listen needs no further call. A lifecycle that is
            // already started delivers onStart right away.
            lifecycle.addObserver(this)
        }

        fun getNetworkLiveData(): LiveData<Boolean> = networkLiveData

        override fun onStart(owner: LifecycleOwner) {
            // onStart runs on the main thread, so setValue gives observers a value before any
            // callback fires.
            networkLiveData.value = currentState(context)
            // Registered on each start and unregistered on each stop, so the callback is never
            // registered twice.
            manager?.registerDefaultNetworkCallback(callback)
        }

        override fun onStop(owner: LifecycleOwner) {
            manager?.unregisterNetworkCallback(callback)
        }
    }
}
