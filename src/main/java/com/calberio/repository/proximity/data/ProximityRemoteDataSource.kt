/*
 * Wraps ProximityService. Each call reads the network id from AppNetworkManager at the time of the
 * call, so a network change affects the next request. Positions are encoded as query strings, the
 * context enum is sent by name, and each Retrofit response goes through parse() to become a
 * Result.
 */
package com.calberio.repository.proximity.data

import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.proximity.api.ProximityService
import com.calberio.repository.proximity.data.model.ProximityContext
import com.calberio.sdk.result.parse
import com.calberio.webservice.proximity.data.ProximityPointResponses
import com.calberio.webservice.proximity.data.ProximityResponse

/**
 * Turns each proximity call into a Result through parse(), on the current network.
 */
class ProximityRemoteDataSource(
    private val service: ProximityService,
    private val networkManager: AppNetworkManager,
) {

    /**
     * A null latLng sends no position, because Retrofit omits null query parameters.
     */
    suspend fun loadProximity(latLng: LatLng?, limit: Int?): Result<ProximityResponse> =
        service.getProximities(networkManager.id, latLng?.toQuery(), limit).parse()

    /**
     * Every map point of the network, for the given context (the server's default when null).
     */
    suspend fun loadAllMapPoints(context: ProximityContext?): Result<ProximityPointResponses> =
        service.getMapPoints(networkManager.id, null, null, context?.name, null).parse()

    /**
     * Points around one position; limit caps how many when it is given.
     */
    suspend fun loadMapPoints(latLng: LatLng, context: ProximityContext, limit: Int?): Result<ProximityPointResponses> =
        service.getMapPoints(networkManager.id, latLng.toQuery(), null, context.name, limit).parse()

    /**
     * Bounds strings are joined with ";", so four corners a, b, c and d become "a;b;c;d".
     */
    suspend fun loadMapPoints(bounds: List<String>, context: ProximityContext, limit: Int?): Result<ProximityPointResponses> =
        service.getMapPoints(networkManager.id, null, bounds.joinToString(";"), context.name, limit).parse()

    /**
     * Latitude 48.85 and longitude 2.35 give "48.85,2.35", using Double's default string form.
     */
    private fun LatLng.toQuery() = "$latitude,$longitude"
}
