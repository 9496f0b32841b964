/*
 * Turns raw car-sharing responses from the remote data source into domain models. A station search
 * sends the date window as formatted strings. It then converts each returned station with the
 * current network's brands and the dates echoed back by the server. The form request is converted
 * in a single step. Remote errors pass through unchanged. selectedStation is plain in-memory
 * state, and any caller sharing the instance can change it.
 */
package com.calberio.repository.maas.data.carsharing

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.maas.data.carsharing.CarSharingStation
import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm
import com.calberio.webservice.maas.CarsharingStationSearchResponse.CarsharingStationResponse
import com.calberio.webservice.maas.toCarSharingStationForm
import com.calberio.webservice.maas.toCarSharingStation
import com.`is`.android.sharedextensions.parseDate
import com.`is`.android.sharedextensions.toString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CarSharingRepositoryDefault(
    private val appNetworkManager: AppNetworkManager,
    private val remote: CarsharingRemoteDataSource
) : CarSharingRepository {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    override var selectedStation: CarSharingStation? = null

    override suspend fun getCarSharingStations(
        latLng: LatLng,
        startDate: Date,
        endDate: Date
    ): Result<List<CarSharingStation>> {

        // Dates are formatted in UTC with a literal 'Z'.
        val response = remote.getCarsharingStations(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            startDate = startDate.toUtcString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            endDate = endDate.toUtcString("yyyy-MM-dd'T'HH:mm:ss'Z'")
        )
        // Returns early so callers get the remote error and its cause untouched.
        if (response is Result.Error)
            return response

        // Stations that fail to convert are logged and skipped
        return Result.Success(
            (response as Result.Success).data.stations.mapNotNull {
                try {
                    // The dates come from the response's searchParameters, not from the request
                    // arguments. A missing block or date falls back to the current time, and
                    // brands are read again for each station.
                    it.toCarSharingStation(
                        brands = appNetworkManager.getNetwork().brands,
                        startDate = response.data.searchParameters?.startDate?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") ?: Date(),
                        endDate = response.data.searchParameters?.endDate?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") ?: Date()
                    )
                } catch (e: Exception) {
                    // The simple name of the response class labels the log, or "Unknown" if it has
                    // none. The raw station and the wrapped exception go with it.
                    Timber.parser(CarsharingStationResponse::class.simpleName ?: "Unknown", it, Exception(e))
                    // Returning null makes mapNotNull drop this station, so one bad entry never
                    // fails the whole list.
                    null
                }
            }
        )
    }

    override suspend fun getCarSharingStationsSearchForm(): Result<CarSharingStationSearchForm> {
        val response = remote.getCarsharingStationsForm()
        if (response is Result.Error)
            return response

        // The conversion is not guarded, so an exception from toCarSharingStationForm propagates
        // to the caller.
        return Result.Success(
            (response as Result.Success).data
                .toCarSharingStationForm()
        )
    }

    /**
     * Builds a new SimpleDateFormat on each call, using Locale.US and UTC. A moment shown as
     * 14:30:00 in a UTC+2 zone is written as 12:30:00 followed by Z.
     */
    private fun Date.toUtcString(pattern: String): String =
        SimpleDateFormat(pattern, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(this)
}
