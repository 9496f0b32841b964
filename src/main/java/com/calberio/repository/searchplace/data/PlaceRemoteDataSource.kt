/*
 * Loads place search results and the user's place history from the remote place service, wrapping
 * each outcome in a Result. Each public method calls a private request helper inside a try/catch,
 * so anything thrown by the call, JSON parsing or body handling becomes a Result.Error holding a
 * NetworkCallException. An HTTP response that is not successful is returned from the helper as a
 * Result.Error with an IOException and never reaches the catch.
 */
package com.calberio.repository.searchplace.data

import com.google.gson.JsonParseException
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.searchplace.api.PlaceService
import com.calberio.repository.searchplace.data.model.PlaceResponse
import com.calberio.repository.searchplace.data.model.PlaceResponses
import com.calberio.sdk.result.NetworkCallException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PlaceRemoteDataSource(
    private val service: PlaceService,
    private val network: AppNetworkManager,
    private val locationClient: FusedLocationClient
) {

    suspend fun loadPlace(search: String, limit: Int, type: String): Result<PlaceResponses> {
        val errorMessage = "Unable to load places"
        return try {
            requestPlace(search, limit, type)
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                // Parse failures are also reported through Timber.parser, tagged with the response
                // class name.
                Timber.parser(PlaceResponses::class.simpleName!!, "Parsing failed", exception)
            }
            // Timeout, refused connection and unknown host all map to the same connectivity
            // message; any other exception gets the generic message.
            val error = NetworkCallException(
                when (exception) {
                    is SocketTimeoutException,
                    is ConnectException,
                    is UnknownHostException -> {
                        "No internet connection"
                    }
                    else -> {
                        errorMessage
                    }
                }, exception
            )
            Result.Error(error)
        }
    }

    private suspend fun requestPlace(
        search: String,
        limit: Int,
        type: String
    ): Result<PlaceResponses> {
        // When there is no last known position, both latitude and longitude are sent as null.
        val response = service.getPlacesAsync(
            network.getId(),
            search,
            limit,
            locationClient.getLastPosition()?.latitude,
            locationClient.getLastPosition()?.longitude,
            type
        )

        if (response.isSuccessful) {
            // A successful response with no body throws here, and loadPlace turns that into the
            // generic "Unable to load places" error.
            val places = response.body()!!
            return Result.Success(places)
        }

        // A 404 with reason "Not Found" yields "Error getting places 404 Not Found".
        return Result.Error(IOException("Error getting places ${response.code()} ${response.message()}"))
    }

    suspend fun getRecentPlaceItems(): Result<List<PlaceResponse>> {
        val errorMessage = "Unable to load places history"
        return try {
            requestPlaceHistory()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                // The tag here is just "List", because the list's element type is not part of the
                // class name.
                Timber.parser(List::class.simpleName!!, "Parsing failed", exception)
            }
            val error = NetworkCallException(
                when (exception) {
                    is SocketTimeoutException,
                    is ConnectException,
                    is UnknownHostException -> {
                        "No internet connection"
                    }
                    else -> {
                        errorMessage
                    }
                }, exception
            )
            Result.Error(error)
        }
    }

    private suspend fun requestPlaceHistory(): Result<List<PlaceResponse>> {
        val response = service.getPlacesHistoryAsync(network.getId())

        if (response.isSuccessful) {
            val places = response.body()
            // A missing body or a null places field counts as success with an empty list, not as
            // an error.
            return Result.Success(places?.places ?: emptyList())
        }

        return Result.Error(IOException("Error getting places ${response.code()} ${response.message()}"))
    }
}
