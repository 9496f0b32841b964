/*
 * Passes a position to PositionRemoteDataSource's reverse geocoding and returns its Result
 * unchanged, with no caching or mapping.
 */
package com.calberio.repository.searchplace.data

import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.search.data.GeocoderResult

/**
 * Reverse geocoding through the server.
 */
class GeocodingRepository(private val positionRemoteDataSource: PositionRemoteDataSource) {

    suspend fun reverseGeocode(position: LatLng): Result<GeocoderResult> =
        positionRemoteDataSource.reverseGeocode(position)
}
