/*
 * Turns camera moves and the fragment's touch and release events into four callbacks, using two
 * flags so that each fires only on a change of state. Settling is debounced on the main looper:
 * every camera move made without a finger, and every release, restarts a 500 ms timer. A move or
 * touch unsettles the map at once.
 */
package com.`is`.android.components.view.mapevents

import android.app.Activity
import android.os.Handler
import com.calberio.maps.MapKit
import com.`is`.android.views.base.fragments.GenericMapFragment
import com.`is`.android.views.base.fragments.GenericMapTouchableWrapperLayout

/**
 * Tells when the user touches and releases [map] (through the touch wrapper of [mapFragment]) and
 * when the camera starts moving (unsettled) or has stayed still for [SETTLE_TIME] ms after its last
 * move while no finger is on the map (settled). [cancel] stops the pending settle callback.
 */
abstract class MapStateListener(
    map: MapKit,
    mapFragment: GenericMapFragment<*>,
    activity: Activity,
) {
    private val handler = Handler(activity.mainLooper)
    private val settle = Runnable { settleMap() }
    private var mapTouched = false
    private var mapSettled = false

    init {
        map.setOnCameraMoveListener {
            unsettleMap()
            // While a finger is down no timer runs, and the release restarts it. For example,
            // moves at 0, 200 and 400 ms with no touch settle the map at 900 ms.
            if (!mapTouched) runSettleTimer()
        }
        mapFragment.setOnTouchListener(object : GenericMapTouchableWrapperLayout.OnTouchListener {
            override fun onTouch() {
                touchMap()
                unsettleMap()
            }

            override fun onRelease() {
                releaseMap()
                runSettleTimer()
            }
        })
    }

    private fun runSettleTimer() {
        handler.removeCallbacks(settle)
        handler.postDelayed(settle, SETTLE_TIME)
    }

    fun cancel() {
        // The touched and settled flags stay as they are; only the queued settle is dropped.
        handler.removeCallbacks(settle)
    }

    private fun touchMap() {
        if (!mapTouched) {
            // Drops any settle already queued so it cannot fire under the finger.
            handler.removeCallbacks(settle)
            mapTouched = true
            onMapTouched()
        }
    }

    private fun releaseMap() {
        if (mapTouched) {
            mapTouched = false
            onMapReleased()
        }
    }

    private fun unsettleMap() {
        if (mapSettled) {
            mapSettled = false
            onMapUnsettled()
        }
    }

    private fun settleMap() {
        // Also guarded on touch, so a settle that runs while a finger is down does nothing.
        if (!mapSettled && !mapTouched) {
            mapSettled = true
            onMapSettled()
        }
    }

    abstract fun onMapTouched()

    abstract fun onMapReleased()

    abstract fun onMapUnsettled()

    abstract fun onMapSettled()

    companion object {
        const val SETTLE_TIME = 500L
    }
}
