/*
 * Serves proximity data from a remote source: nearby lists, map points and shapes, and the full
 * point set. It also serves clustering configuration, read from either a debug file or a bundled
 * raw resource. A successful list load stores its proximities in an in-memory list, and the lookup
 * and update methods read and replace that list, so they return null or false until such a load
 * has happened. The full point set goes through a Store whose fetcher calls the remote source and
 * records a timestamp, while its source of truth uses the file cache only while that cache reports
 * itself valid. Clustering changes are signalled by assigning a fresh Event to a state flow.
 */
package com.calberio.repository.proximity.data

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import com.google.gson.Gson
import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.option.none
import com.calberio.core.utilities.option.some
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.point.Point
import com.calberio.model.proximity.Proximity
import com.calberio.model.proximity.Proximity.ProximityPlace
import com.calberio.model.proximity.Proximity.ProximityZone
import com.calberio.model.proximity.ProximityClustering
import com.calberio.model.proximity.ProximityComponent
import com.calberio.repository.proximity.R
import com.calberio.repository.proximity.data.model.ProximityContext
import com.calberio.sdk.result.Event
import com.calberio.webservice.proximity.data.ProximityMapComponent
import com.calberio.webservice.proximity.data.ProximityPointResponse
import com.calberio.webservice.proximity.data.ProximityPointResponses
import com.calberio.webservice.proximity.data.ShapesResponse
import com.calberio.webservice.proximity.data.toProximityComponent
import com.calberio.webservice.proximity.data.toProximityPoint
import com.calberio.webservice.proximity.data.toShape
import unnamed.ProximityClusteringResponse
import unnamed.toProximityClustering
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProximityRepository(
    private val remote: ProximityRemoteDataSource,
    private val networkManager: AppNetworkManager,
    private val resources: Resources,
    private val gson: Gson,
    private val proximityCache: ProximityCache,
    private val sharedPreferences: SharedPreferences,
    filesDir: File
) {

    /**
     * Debug override for the clustering config: while it is a regular file, getRawClusteringConfig
     * reads it instead of the raw resource; writeDebugClusteringConfig creates it and
     * deleteDebugClusteringConfig removes it.
     */
    private val clusterConfigDebugFile = File(filesDir, "cluster_config_debug.json")

    /**
     * Last converted clustering config; null until loadClusteringConfig or getClusteringConfig
     * runs, and getCachedClusteringConfig falls back to a full reload while it stays null.
     */
    private var clusteringConfig: ProximityClustering? = null

    /**
     * Holds the position passed to the last list load that succeeded, null included; a failed load
     * leaves it unchanged.
     */
    private var lastPosition: LatLng? = null

    /**
     * Starts with an Event so collectors get an initial value; each reload assigns a fresh Event
     * wrapping Unit.
     */
    private val _configurationReloaded: MutableStateFlow<Event<Unit>> = MutableStateFlow(Event(Unit))
    val configurationReloaded: StateFlow<Event<Unit>> = _configurationReloaded

    /**
     * Keyed by Unit, so the Store holds a single entry for the whole point set.
     */
    private val proximityAll: Store<Unit, ProximityPointResponses> = with(StoreBuilder) {
        from(
            fetcher = Fetcher.of { _: Unit ->
                val proxyAll = remote.loadAllMapPoints(null).apply {
                    if (this is Result.Success) {
                        sharedPreferences.edit {
                            // Wall-clock milliseconds of the last successful remote fetch.
                            putLong("proxy_server_timestamp", Date().time)
                        }
                    }
                }.getOrThrow()

                proxyAll
            },
            sourceOfTruth = SourceOfTruth.of(
                nonFlowReader = { _ ->
                    if (proximityCache.isValid()) {
                        proximityCache.readProxyAllFromFile()
                    } else {
                        null
                    }
                },
                writer = { _, input ->
                    proximityCache.saveProxyAllToFile(input)
                },
                delete = {
                    proximityCache.clear()
                }
            )
        )
    }.build()

    /**
     * Proximities from the last successful list load plus items appended by
     * writeProximityPlaceItemIntoCache; null before any load.
     */
    private var proximities: List<Proximity>? = null

    /**
     * A failed load collapses into an empty component, so callers cannot tell it from an empty
     * result.
     */
    suspend fun getProximityListComponent(latLng: LatLng?, limit: Int? = null) =
        loadProximityList(latLng, limit).getOrDefault(
            ProximityComponent(
                emptyList(),
                emptyList()
            )
        )

    suspend fun getProximityMapComponent(
        bounds: LatLngBounds,
        context: ProximityContext = ProximityContext.PROXIMITY_HOME,
        limit: Int? = null
    ): Result<List<Point>> {
        // The bounds become four corners in the order NW, NE, SE, SW; for example northeast (48.9,
        // 2.4) and southwest (48.8, 2.3) give (48.9,2.3), (48.9,2.4), (48.8,2.4), (48.8,2.3).
        val result = loadProximityMap(
            bounds = listOf(
                LatLng(bounds.northeast.latitude, bounds.southwest.longitude),
                LatLng(bounds.northeast.latitude, bounds.northeast.longitude),
                LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
                LatLng(bounds.southwest.latitude, bounds.southwest.longitude)
            ),
            context = context,
            limit = limit
        )
        // Only the points are kept on success; the shapes in the component are dropped.
        return when (result) {
            is Result.Success -> Result.Success(result.data.points)
            is Result.Error -> result
        }
    }

    suspend fun getProximityMapComponent(
        latLng: LatLng,
        context: ProximityContext = ProximityContext.PROXIMITY_HOME,
        limit: Int? = null
    ): Result<ProximityMapComponent> {
        return loadProximityMap(
            latLng = latLng,
            context = context,
            limit = limit
        )
    }

    suspend fun getAllProximityMapComponent(): List<Point> {

        // The Store serves the file cache while it is valid and otherwise fetches; each response
        // goes through toProximityPoint, and the onError callback logs the failing item under the
        // response class name.
        return proximityAll.get(Unit).proximityPoints.mapNotNull(
            transform = { it.toProximityPoint() },
            onError = { item, throwable ->
                val atraxoName = ProximityPointResponse::class.simpleName ?: "Unknown"
                Timber.parser(atraxoName, item, Exception(throwable))
            }
        )
    }

    fun writeProximityPlaceItemIntoCache(item: ProximityPlace) {
        // Builds a new list and appends without checking ids, so a duplicate id can appear and
        // lookups return the first match.
        proximities = proximities.orEmpty() + item
    }

    fun getProximityPlaceItemFromCache(id: String, latLng: LatLng? = null): ProximityPlace? {
        // ClusteredLineStopPoint places are matched by coordinates rather than id, so latLng must
        // be passed to find them; other place types match by id.
        return proximities?.filterIsInstance<ProximityPlace>()?.find { proximityPlace ->
            when (val place = proximityPlace.place) {
                is Place.ClusteredLineStopPoint -> place.latLng == latLng
                else -> place.id == id
            }
        }
    }

    fun getProximityZoneItemFromCache(id: String): ProximityZone? {
        return proximities?.filterIsInstance<ProximityZone>()?.find { it.zone.id == id }
    }

    fun updateProximityPlaceItem(item: Place): Boolean {
        // A null list means no list load has succeeded yet, so nothing can be updated.
        val mutableProximities = proximities?.toMutableList() ?: return false
        // Only the first ProximityPlace with a matching place id is replaced; copy keeps its other
        // fields.
        val index = mutableProximities.indexOfFirst { it is ProximityPlace && it.place.id == item.id }

        if (index != -1) {
            val proximityItem = mutableProximities[index] as ProximityPlace
            mutableProximities[index] = proximityItem.copy(place = item)
            // A new list is assigned, so lists previously returned from this cache keep the old
            // item.
            proximities = mutableProximities
            return true
        }

        return false
    }

    private suspend fun loadProximityList(latLng: LatLng?, limit: Int?): Result<ProximityComponent> {
        // On success the response is converted, filtered for the network, stored as the cached
        // list and only then wrapped in Success.
        return when (val result = remote.loadProximity(latLng, limit)) {
            is Result.Success -> {
                lastPosition = latLng

                result.data
                    .toProximityComponent()!!
                    .run { this.shouldFilterRideSharingStation() }
                    .also { component -> setProximityListResult(component.proximities) }
                    .let { Result.Success(it) }
            }
            is Result.Error -> {
                Timber.w(result.exception)
                result
            }
        }
    }

    /**
     * Replaces the whole cache, discarding items added through writeProximityPlaceItemIntoCache.
     */
    private fun setProximityListResult(proximities: List<Proximity>) {
        this.proximities = proximities
    }

    private suspend fun loadProximityMap(
        latLng: LatLng? = null,
        bounds: List<LatLng>? = null,
        context: ProximityContext,
        limit: Int?
    ): Result<ProximityMapComponent> {

        // latLng wins when both are given; each bound is sent as a "lat,lng" string such as
        // "48.9,2.3"; with neither, error throws IllegalStateException.
        val result = when {
            latLng != null -> remote.loadMapPoints(latLng = latLng, context = context, limit = limit)
            bounds != null -> remote.loadMapPoints(
                bounds = bounds.map { "${it.latitude},${it.longitude}" },
                context = context,
                limit = limit
            )
            else -> error("At least one of LatLng or LatLngBounds must be given")
        }

        // Points are filtered for the network after conversion; shapes are converted from
        // shapeLine and not filtered.
        return when (result) {
            is Result.Success ->
                ProximityMapComponent(
                    points = result.data.proximityPoints.mapNotNull(
                        transform = { it.toProximityPoint() },
                        onError = { item, throwable ->
                            val atraxoName = ProximityPointResponse::class.simpleName ?: "Unknown"
                            Timber.parser(atraxoName, item, Exception(throwable))
                        }
                    ).shouldFilterRideSharingStationPoint(),
                    shapes = result.data.shapeResponses.mapNotNull(
                        transform = { it.shapeLine?.toShape() },
                        onError = { shape, throwable ->
                            val atraxoName = ShapesResponse::class.simpleName ?: "Unknown"
                            Timber.parser(atraxoName, shape, Exception(throwable))
                        }
                    )
                )
                    .let { Result.Success(it) }
            is Result.Error -> {
                Timber.w(result.exception)
                result
            }
        }
    }

    /**
     * Returns some(exception) when parsing fails and none() when it succeeds; only the Gson parse
     * is checked, not toProximityClustering.
     */
    fun validateClusteringConfig(json: String): Option<Throwable> =
        runCatching { gson.fromJson(json, ProximityClusteringResponse::class.java) }
            .exceptionOrNull()
            ?.some()
            ?: none()

    /**
     * Nothing is caught here, so invalid JSON throws before the field or the flow change;
     * validateClusteringConfig can be called first.
     */
    fun loadClusteringConfig(json: String) {
        clusteringConfig = gson
            .fromJson(json, ProximityClusteringResponse::class.java)
            .toProximityClustering()

        _configurationReloaded.value = Event(Unit)
    }

    /**
     * Reads the bundled raw resource on every call; use closes the reader.
     */
    fun getBaseClusteringConfig(): ProximityClusteringResponse =
        resources.openRawResource(R.raw.cluster_config)
            .bufferedReader()
            .use { it.readText() }
            .let { gson.fromJson(it, ProximityClusteringResponse::class.java) }

    /**
     * The debug file takes precedence over the bundled resource whenever it is present.
     */
    fun getRawClusteringConfig(): ProximityClusteringResponse =
        if (clusterConfigDebugFile.isFile && clusterConfigDebugFile.exists()) {
            clusterConfigDebugFile.readText()
                .let { gson.fromJson(it, ProximityClusteringResponse::class.java) }
        } else {
            getBaseClusteringConfig()
        }

    /**
     * Each call rereads the source, replaces the cached config and assigns a new reload Event.
     */
    fun getClusteringConfig(): ProximityClustering =
        getRawClusteringConfig()
            .toProximityClustering()
            .also {
                clusteringConfig = it
                _configurationReloaded.value = Event(Unit)
            }

    /**
     * Only a call made while no config is cached reads from disk or resources; later calls return
     * the in-memory value.
     */
    fun getCachedClusteringConfig() = clusteringConfig ?: getClusteringConfig()

    /**
     * The text is written first and then parsed, so it also becomes the override for later
     * getRawClusteringConfig calls.
     */
    fun writeDebugClusteringConfig(json: String) {
        clusterConfigDebugFile.writeText(json)
        loadClusteringConfig(json)
    }

    fun deleteDebugClusteringConfig() {
        // Only the file is removed; the in-memory config stays until getClusteringConfig rereads,
        // which then uses the bundled resource.
        clusterConfigDebugFile.delete()
    }

    /**
     * On this network only RideSharingStation points or places are shown,
     * so all non-RideSharingStation points or places are removed.
     */
    private fun List<Point>.shouldFilterRideSharingStationPoint(): List<Point> {
        return when (networkManager.id) {
            // Keeps only Point.RideSharingStation entries.
            ALESY_NETWORK_ID -> filterIsInstance<Point.RideSharingStation>()
            else -> this
        }
    }

    /**
     * @see [shouldFilterRideSharingStationPoint]
     */
    private fun ProximityComponent.shouldFilterRideSharingStation(): ProximityComponent {
        when (networkManager.id) {
            // Mutates this component in place and keeps only ProximityPlace entries whose place is
            // a RideSharingStation, so zones are dropped.
            ALESY_NETWORK_ID -> this.proximities = this.proximities
                .filterIsInstance<ProximityPlace>()
                .filter { it.place is Place.RideSharingStation }
            else -> Unit
        }

        return this
    }

    companion object {
        // Network id whose maps only show ride-sharing stations
        private const val ALESY_NETWORK_ID = 51
    }
}
