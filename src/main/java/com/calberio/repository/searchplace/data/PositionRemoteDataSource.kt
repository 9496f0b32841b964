/*
 * Reverse geocodes a coordinate through the place service and maps the response to a
 * GeocoderResult.
 */
package com.calberio.repository.searchplace.data

import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.search.data.GeocoderResult
import com.calberio.repository.searchplace.api.PlaceService
import com.calberio.repository.searchplace.data.model.GeocodeResponse
import com.calberio.repository.searchplace.data.model.toModel
import com.calberio.sdk.result.parse

class PositionRemoteDataSource(
    private val service: PlaceService,
    private val appNetworkManager: AppNetworkManager,
) {

    suspend fun reverseGeocode(position: LatLng): Result<GeocoderResult> {
        return runCatching {
            // The service takes longitude before latitude. Any exception thrown by the call, parse
            // or transform is caught by runCatching, and asResult then converts it.
            service.reverseGeocode(appNetworkManager.id, position.longitude, position.latitude)
                .parse()
                .transform(GeocodeResponse::toModel)
        }.asResult()
    }

}
