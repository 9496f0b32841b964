/*
 * Calls the MaaS service for on-demand trip search, booking, virtual booking and search form
 * lookup, always passing the app network id, and turns each response into a Result. Each public
 * method wraps its work in the same try/catch. The catch logs the exception, adds a parser log for
 * JsonParseException, and returns a Result.Error holding a NetworkCallException. Its message is
 * "No internet connection" for timeout, connect and unknown-host failures, and an
 * operation-specific message otherwise. The booking helpers reduce the parsed list to the first
 * entry's booking id.
 */
package com.calberio.repository.maas.data.tod

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.maas.data.tod.TodType
import com.calberio.model.maas.data.tod.toApi
import com.calberio.repository.maas.api.MaasService
import com.calberio.repository.maas.data.bookings.BookTodRequest
import com.calberio.repository.maas.data.bookings.BookVirtualTodRequest
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.webservice.maas.booking.BookResponse
import com.calberio.webservice.maas.tod.TodSearchFormResponse
import com.calberio.webservice.maas.tod.TodSearchRequest
import com.calberio.webservice.maas.tod.TodSearchResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

internal class TodRemoteDataSource(
    private val appNetwork: AppNetworkManager,
    private val service: MaasService,
) {

    /**
     * Both locations are converted with toApi, while the dates, passenger count, PRM flag and
     * optional booking id go into the request unchanged; an exception from building the request,
     * the call or parsing all end in the catch.
     */
    suspend fun searchTodTrips(start: TodLocation, end: TodLocation, dates: List<Date>, passengers: Int, isPrm: Boolean, bookingId: String?): Result<TodSearchResponse> {
        return try {
            val request = TodSearchRequest(
                start.toApi(),
                end.toApi(),
                dates,
                passengers,
                isPrm,
                bookingId
            )
            searchTods(request)
        } catch (e: Exception) {
            Timber.w(e)
            // A JsonParseException is logged twice: as a warning above and through the parser
            // channel, named after the expected response type.
            when (e) {
                is JsonParseException -> Timber.parser(TodSearchResponse::class.simpleName!!, "Parsing failed", e)
            }
            Result.Error(
                NetworkCallException(
                    when (e) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> "Error getting tod results"
                    }, e
                )
            )
        }
    }

    private suspend fun searchTods(
        request: TodSearchRequest
    ): Result<TodSearchResponse> {

        val response = service.searchTodTrips(appNetwork.id, request)

        return parse(response)
    }

    suspend fun bookTod(request: BookTodRequest): Result<String> {
        return try {
            requestNewBooking(request)
        } catch (e: Exception) {
            Timber.w(e)
            when (e) {
                is JsonParseException -> Timber.parser(String::class.simpleName!!, "Parsing failed", e)
            }
            Result.Error(
                NetworkCallException(
                    when (e) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> "Unable to book Tod"
                    }, e
                )
            )
        }
    }

    private suspend fun requestNewBooking(bookRequest: BookTodRequest): Result<String> {

        val response = service.bookTodAsync(appNetwork.id, bookRequest)

        // The inner try turns an empty list (NoSuchElementException from first) or a null
        // bookingId (NullPointerException from !!) into Result.Error(e). The return exits
        // requestNewBooking itself, which compiles only because map is inline, so this error
        // bypasses bookTod's catch and is neither logged nor wrapped in NetworkCallException.
        return parse(response).map {
            try {
                it.first().bookingId!!
            } catch (e: Exception) {
                return Result.Error(e)
            }
        }
    }

    suspend fun bookVirtualTod(request: BookVirtualTodRequest): Result<String> {
        return try {
            requestVirtualTodBooking(request)
        } catch (e: Exception) {
            Timber.w(e)
            when (e) {
                is JsonParseException -> Timber.parser(String::class.simpleName!!, "Parsing failed", e)
            }
            Result.Error(
                NetworkCallException(
                    when (e) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> "Unable to book virtual Tod"
                    }, e
                )
            )
        }
    }

    private suspend fun requestVirtualTodBooking(bookRequest: BookVirtualTodRequest): Result<String> {

        val response = service.bookVirtualTodAsync(appNetwork.id, bookRequest)

        // Same first-entry booking id extraction and non-local error return as requestNewBooking.
        return parse(response).map {
            try {
                it.first().bookingId!!
            } catch (e: Exception) {
                return Result.Error(e)
            }
        }
    }

    suspend fun searchTodForm(todType: TodType): Result<TodSearchFormResponse> {
        return try {
            // The app network id doubles as the form id, and the TodType is converted to its API
            // value before the call.
            val formId = appNetwork.id
            val type = todType.toApi()

            val response = service.getTodForm(formId, type)
            parse(response)
        } catch (e: Exception) {
            Timber.w(e)
            when (e) {
                is JsonParseException -> Timber.parser(TodSearchFormResponse::class.simpleName!!, "Parsing failed", e)
            }
            Result.Error(
                NetworkCallException(
                    when (e) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> "Error getting tod form"
                    }, e
                )
            )
        }
    }
}
