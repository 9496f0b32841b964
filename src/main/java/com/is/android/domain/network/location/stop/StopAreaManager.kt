/*
 * Keeps an in-memory cache of stop areas by id, filled through putStopAreas and read through
 * getStopArea.
 */
package com.`is`.android.domain.network.location.stop

import com.calberio.core.util.location.FusedLocationClient
import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.data.remote.InstantCoreService

/**
 * Legacy holder of the stop areas of the current network, with the location client and the web
 * service it loads them with, kept by Contents.
 */
class StopAreaManager(
    val fusedLocationClient: FusedLocationClient,
    val service: InstantCoreService
) {
    /**
     * A concurrent map, so fills and lookups from different threads need no locking; an area with
     * an id already present replaces the earlier one.
     */
    private val stopAreas = java.util.concurrent.ConcurrentHashMap<String, StopArea>()

    /** The stop area of this id among those known, or null. */
    fun getStopArea(id: String?): StopArea? = id?.let { stopAreas[it] }

    /** Makes these stop areas known (those without id are skipped). */
    fun putStopAreas(areas: Collection<StopArea>) {
        areas.forEach { area -> area.id?.let { stopAreas[it] = area } }
    }
}
