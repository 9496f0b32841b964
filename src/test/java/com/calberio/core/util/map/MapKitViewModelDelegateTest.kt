/*
 * Checks MapKitViewModelDelegate and FusedLocationClient as the app's Koin modules build them.
 * Camera moves asked for before a map exists are held and applied once onMapReady hands one over.
 * A saved position and zoom are restored only once, and onCleared lets go of the map. The location
 * checks cover the network fallback without permission and a last fix that is accepted only while
 * it is younger than the cache limit. A proxy takes the place of the map and records the camera
 * updates it receives.
 */
package com.calberio.core.util.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.networkModules
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.maps.CameraUpdate
import com.calberio.maps.MapKit
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The map delegate of the map view models and the device position, as the app's
 * Koin modules (core, network, base URLs) give them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapKitViewModelDelegateTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val cameraUpdates = mutableListOf<CameraUpdate>()

    /** A map that records the camera updates it is given. */
    private val map = Proxy.newProxyInstance(MapKit::class.java.classLoader, arrayOf(MapKit::class.java)) { _, method, args ->
        if (method.name == "moveCamera" || method.name == "animateCamera") cameraUpdates += args[0] as CameraUpdate
        // Methods returning a primitive boolean get false, because a proxy that returns null for a
        // primitive result throws; every other method gets null.
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as MapKit

    @Before
    fun startModules() {
        StandInServer.start()
        // A Koin context left running by an earlier test would make startKoin fail, so it is
        // stopped first.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + networkModules + coreModule + mapKitViewModelDelegateModule)
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cameraMovesWaitForTheMap() {
        val delegate = GlobalContext.get().get<MapKitViewModelDelegate>()
        val bounds = LatLngBounds(LatLng(45.0, 4.0), LatLng(46.0, 5.0))

        CoroutineScope(Dispatchers.Main).launch { delegate.moveMapTo(bounds, 16) }
        idle()
        // The move waits until a map exists, so idling alone sends nothing.
        assertTrue(cameraUpdates.isEmpty())

        delegate.onMapReady(map)
        idle()
        // The held move is applied as a bounds update with the padding 16 it was asked for, and it
        // sets mapMovedByApi.
        assertEquals(listOf(CameraUpdate.Update.LatLngBoundsUpdate(bounds, 16)), cameraUpdates.map { it.update })
        assertTrue(delegate.mapMovedByApi)
    }

    @Test
    fun savedCameraIsRestoredOnce() {
        val delegate = GlobalContext.get().get<MapKitViewModelDelegate>()
        val position = LatLng(45.75, 4.85)
        delegate.onMapReady(map)
        delegate.savedPosition = position
        delegate.savedZoomLevel = 14f

        delegate.resetCurrentZoomLevel()
        // The second call finds savedPosition already cleared, so only one camera update is sent.
        delegate.resetCurrentZoomLevel()

        assertEquals(listOf(CameraUpdate.Update.LatLngZoomUpdate(position, 14f)), cameraUpdates.map { it.update })
        assertNull(delegate.savedPosition)
        delegate.onCleared()
        assertNull(delegate.map)
    }

    @Test
    fun withoutPermissionThePositionIsTheNetworks() {
        val location = GlobalContext.get().get<FusedLocationClient>()
        val network = GlobalContext.get().get<AppNetworkManager>().network

        assertNull(location.getLastPosition())
        assertEquals(network.position, location.getLastOrNetworkPosition())
        // The check reads the permission from the application, which has not been granted it in
        // this test.
        assertFalse(FusedLocationClient.checkLocationPermission(app))
    }

    @Test
    fun aTripStartsFromAFixNoOlderThanTheCacheLimit() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = GlobalContext.get().get<FusedLocationClient>()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Sets a GPS last-known location that is ageMs milliseconds old, at fixed coordinates.
        fun lastFix(ageMs: Long) = shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.76; longitude = 4.83; time = System.currentTimeMillis() - ageMs })

        // A 10 s old fix is within the 30 s cache limit and is returned; at 60 s it is too old,
        // and with no fresh fix within the 300 ms timeout the result is null.
        lastFix(10_000L)
        assertEquals(LatLng(45.76, 4.83), runBlocking { location.requestPositionNoOlderThan(cacheTimeout = 30_000L, timeout = 300L) })
        lastFix(60_000L)
        assertNull(runBlocking { location.requestPositionNoOlderThan(cacheTimeout = 30_000L, timeout = 300L) })
    }
}
