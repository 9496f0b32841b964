/*
 * Calls MaasService for car-sharing data, tagging each request with the current network id, and
 * maps the HTTP outcome onto Result. A successful response with a body becomes Success. If the
 * body is null, the !! throws, and runCatching hands the failure to response.parseError(). A
 * non-successful status becomes an IOException with a fixed message.
 */
package com.calberio.repository.maas.data.carsharing

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.api.MaasService
import com.calberio.sdk.result.parseError
import com.calberio.webservice.maas.CarSharingSearchRequest
import com.calberio.webservice.maas.CarsharingStationSearchFormResponse
import com.calberio.webservice.maas.CarsharingStationSearchResponse
import java.io.IOException

class CarsharingRemoteDataSource(
    private val appNetwork: AppNetworkManager,
    private val service: MaasService
) {

    /**
     * Visible only within the module, and the dates arrive already formatted.
     */
    internal suspend fun getCarsharingStations(
        latitude: Double,
        longitude: Double,
        startDate: String,
        endDate: String
    ): Result<CarsharingStationSearchResponse> {
        // The location is sent as "ADDRESS|" plus the coordinates, so latitude 48.85 and longitude
        // 2.35 give "ADDRESS|48.85,2.35".
        val response = service.carsharingStationsSearch(
            appNetwork.getId(),
            parameter = CarSharingSearchRequest(
                endDate = endDate,
                location = CarSharingSearchRequest.LocationRequest("ADDRESS|$latitude,$longitude"),
                startDate = startDate
            )
        )
        return if (response.isSuccessful) {
            kotlin.runCatching { Result.Success(response.body()!!) }
                .getOrElse {
                    response.parseError()
                }
        } else
            Result.Error(IOException("Error getting carsharing stations"))
    }

    /**
     * Follows the same mapping, with the network id as the only input.
     */
    suspend fun getCarsharingStationsForm(): Result<CarsharingStationSearchFormResponse> {
        val response = service.carsharingStationsSearchForm(appNetwork.getId())

        return if (response.isSuccessful) {
            kotlin.runCatching { Result.Success(response.body()!!) }
                .getOrElse {
                    response.parseError()
                }
        } else
            Result.Error(IOException("Error getting carsharing stations time"))
    }
}
