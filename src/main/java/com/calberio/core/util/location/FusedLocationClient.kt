/*
 * Reads the device position straight from LocationManager; Play services are used only to check
 * the location settings. The one-shot getters all go through getLastLocation, which picks the
 * newest cached fix of the enabled providers. The suspending requests collect getLocationFlow
 * until its first fix or a timeout, and ending that collection unregisters the listener. The
 * network's position and bounds decide the fall-backs, and locationModule provides one shared
 * instance.
 */
package com.calberio.core.util.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.calberio.location.google.model.toGoogle
import com.calberio.location.model.AndroidLocation
import com.calberio.location.model.Location
import com.calberio.location.model.LocationRequest
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The device position for the app: last known fixes and live updates from the platform's location
 * providers, with the network's own position as the fall-back when none is known or usable.
 * Without the location permission every position is unknown (null) and no update is sent.
 */
class FusedLocationClient(
    context: Context,
    private val appNetwork: AppNetwork
) {
    /**
     * The application context keeps this long-lived instance from holding on to an activity; the
     * given context is used only when that is null.
     */
    private val context: Context = context.applicationContext ?: context

    /**
     * Looked up on every access. When the service is missing this is null, and callers then treat
     * the position as unknown.
     */
    private val locationManager: LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /**
     * The newest last known fix of all providers, or null.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(): Location? {
        if (!checkLocationPermission(context)) return null
        val manager = locationManager ?: return null
        // Only enabled providers are read. A provider that throws is skipped, and one with no fix
        // yields null and is dropped. The largest time then wins, e.g. a fix at time 1000 loses to
        // one at 5000.
        return manager.getProviders(true)
            .mapNotNull { provider -> runCatching { manager.getLastKnownLocation(provider) }.getOrNull() }
            .maxByOrNull { it.time }
            ?.let { AndroidLocation.wrap(it) }
    }

    /**
     * The last known position, or null.
     */
    val lastPosition: LatLng?
        @JvmName("lastPositionOrNull")
        get() = getLastLocation()?.toLatLng()

    /**
     * The property's getter is renamed to lastPositionOrNull on the JVM because its default name,
     * getLastPosition, would clash with this function.
     */
    fun getLastPosition(): LatLng? = lastPosition

    /**
     * Suspends in signature only; it returns the cached position at once.
     */
    suspend fun getLastKnownPosition(): LatLng? = lastPosition

    /**
     * The last known position when it lies within the network's bounds, else null.
     */
    fun getFastLastPositionInBounds(): LatLng? = lastPosition?.takeIf { it in appNetwork.bounds }

    /**
     * The last known position, or the network's position when none is known.
     */
    fun getLastOrNetworkPosition(): LatLng = lastPosition ?: appNetwork.position

    /**
     * The last known position when it lies within the network's bounds, else the network's position.
     */
    fun getLastPositionInBoundsOrNetworkPosition(): LatLng = getFastLastPositionInBounds() ?: appNetwork.position

    /**
     * Waits for one fresh fix (at most [EXACT_LOCATION_TIMEOUT_MS]) and returns it, or the last known
     * position when none comes.
     */
    suspend fun requestExactLocation(): LatLng? {
        if (!checkLocationPermission(context)) return null
        // Updates are collected without the cached fix, so first() waits for a fresh one, and
        // returning from first() removes the listener. With no enabled provider nothing arrives,
        // and the full 10 s pass before the fall-back.
        return withTimeoutOrNull(EXACT_LOCATION_TIMEOUT_MS) { getLocationFlow(false).first().toLatLng() }
            ?: lastPosition
    }

    /**
     * The last known position when its fix is at most [cacheTimeout] ms old, else one fresh fix
     * waited for at most [timeout] ms; null when there is none (or no permission).
     */
    suspend fun requestPositionNoOlderThan(cacheTimeout: Long, timeout: Long): LatLng? {
        if (!checkLocationPermission(context)) return null
        // With cacheTimeout = 60000, a fix taken 30 s ago is returned at once, while one taken 90
        // s ago leads to waiting for a new fix.
        getLastLocation()?.takeIf { System.currentTimeMillis() - it.time <= cacheTimeout }?.let { return it.toLatLng() }
        // Unlike requestExactLocation, a timeout here gives null and the stale fix is not used.
        return withTimeoutOrNull(timeout) { getLocationFlow(false).first().toLatLng() }
    }

    /**
     * Location updates of every enabled provider, starting with the last known fix when
     * [withLastKnownLocation] is true. Emits nothing without the location permission.
     */
    @SuppressLint("MissingPermission")
    fun getLocationFlow(withLastKnownLocation: Boolean): Flow<Location> = callbackFlow {
        val manager = locationManager
        // Without a manager or the permission, the flow stays open with nothing to release, so
        // collectors wait in silence until they cancel.
        if (manager == null || !checkLocationPermission(context)) {
            awaitClose { }
            return@callbackFlow
        }
        // The cached fix is sent before any listener is registered, so when asked for it always
        // comes first.
        if (withLastKnownLocation) getLastLocation()?.let { trySend(it) }
        // One listener serves every provider. trySend never suspends, so an update that finds the
        // channel buffer full is dropped.
        val listener = LocationListener { location -> trySend(AndroidLocation.wrap(location)) }
        // The passive provider is left out. Each other enabled provider is asked for updates at
        // most every 5 s, with no minimum distance, delivered on the main thread; a provider that
        // throws is skipped without stopping the rest.
        manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }.forEach { provider ->
            runCatching {
                manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
            }
        }
        // Runs when collection ends and takes the single listener off all providers at once.
        awaitClose { manager.removeUpdates(listener) }
    }

    /**
     * Collection starts when the LiveData gets an active observer and ends, under asLiveData's
     * rules, after it has none.
     */
    fun getLocationLiveData(withLastKnownLocation: Boolean): LiveData<Location> =
        getLocationFlow(withLastKnownLocation).asLiveData()

    /**
     * Asks Play services whether the location settings fit a precise request: [isOk] when they do,
     * [onResolvable] with the system dialog to show when the user can fix them.
     */
    @JvmOverloads
    fun checkLocationSettings(
        activity: FragmentActivity,
        isOk: () -> Unit = {},
        onResolvable: (IntentSenderRequest) -> Unit = {}
    ) {
        // The request is built from a default LocationRequest, converted to its Play services form
        // with toGoogle.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest().toGoogle())
            .setAlwaysShow(true)
            .build()
        // runCatching covers only exceptions thrown while starting the check; a failure that is
        // not resolvable reaches neither callback.
        runCatching {
            LocationServices.getSettingsClient(activity).checkLocationSettings(request)
                .addOnSuccessListener { isOk() }
                .addOnFailureListener { error ->
                    if (error is ResolvableApiException) {
                        // The resolution's pending intent is wrapped so the caller can start it
                        // with an Activity Result launcher and get the user's choice there.
                        onResolvable(IntentSenderRequest.Builder(error.resolution).build())
                    }
                }
        }
    }

    private fun Location.toLatLng() = LatLng(latitude, longitude)

    companion object {
        private const val EXACT_LOCATION_TIMEOUT_MS = 10_000L
        private const val UPDATE_INTERVAL_MS = 5_000L

        /**
         * True when a location provider is switched on.
         */
        @JvmStatic
        fun checkLocationEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
            return LocationManagerCompat.isLocationEnabled(manager)
        }

        /**
         * True when the app holds the fine or the coarse location permission.
         */
        @JvmStatic
        fun checkLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * The device position client, for the screens and use cases that inject it.
 */
val locationModule = module {
    // One instance serves the whole app. The network is read from AppNetworkManager once, when
    // this instance is created.
    single { FusedLocationClient(androidContext(), get<AppNetworkManager>().network) }
}
