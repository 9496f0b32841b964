/*
 * Turns calls on InstantCoreService for user journeys, journey history, availability dates, user
 * position and early pickup into Result values, and sends network.id as the first argument of
 * every call. The journey, live, history and availability methods each delegate to a private
 * request helper and wrap it in a try/catch. The position and early-pickup methods do the request
 * inline inside the try. In both shapes a non-successful response goes to parseError, and any
 * thrown Exception becomes a Result.Error carrying a NetworkCallException with either a
 * connectivity message or a per-method fallback message.
 */
package com.`is`.android.data.userjourney

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.data.remote.request.UserJourneyRequest
import com.`is`.android.data.remote.request.UserPositionBodyRequest
import com.`is`.android.data.userjourney.model.AvailabilityDatesResponse
import com.`is`.android.data.userjourney.model.ConfirmEarlyPickupRequest
import com.`is`.android.data.userjourney.model.DateTimeRequest
import com.`is`.android.data.userjourney.model.EarlyPickupJourneyResponse
import com.`is`.android.data.userjourney.model.EarlyPickupTimesResponse
import com.`is`.android.data.userjourney.model.UserJourneyHistoryResponse
import com.`is`.android.data.userjourney.model.UserJourneyLiveResponse
import com.`is`.android.data.userjourney.model.UserJourneyResponse
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds no state besides the two collaborators, so its methods can be called in any order and
 * independently of one another.
 */
class UserJourneyDataSource(private val service: InstantCoreService, private val network: AppNetworkManager) {

    /**
     * The try covers everything requestUserJourneys does, so exceptions from the network call or
     * from body handling all end up in the catch below instead of reaching the caller.
     */
    suspend fun loadUserJourneys(): Result<List<UserJourneyResponse>> {
        val genericFailureMessage = "Unable to load user journeys"
        try {
            return requestUserJourneys()
        } catch (throwable: Exception) {
            Timber.w(throwable)
            // A JsonParseException is logged twice: once by the warning above and once through
            // Timber.parser, tagged with the simple name of List, which is "List".
            if (throwable is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", throwable)
            // For example, a SocketTimeoutException, ConnectException or UnknownHostException
            // yields "No internet connection", while an IllegalStateException yields "Unable to
            // load user journeys"; in every case the original throwable is kept as the exception.
            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    private suspend fun requestUserJourneys(): Result<List<UserJourneyResponse>> {
        val response = service.getUserJourneys(network.id)
        return when {
            // A successful response with a null body, such as a 204, becomes Success(emptyList())
            // here instead of an error, unlike the inline methods further down.
            response.isSuccessful -> Result.Success(response.body().orEmpty())
            else -> parseError(response = response, cause = IOException())
        }
    }

    /**
     * Sends the given list as the request body and returns the journey list from the response,
     * falling back to an empty list the same way as loadUserJourneys.
     */
    suspend fun updateUserJourneys(userJourneyRequest: List<UserJourneyRequest>): Result<List<UserJourneyResponse>> {
        val genericFailureMessage = "Unable to update user journeys"
        try {
            return requestUpdateUserJourneys(userJourneyRequest)
        } catch (throwable: Exception) {
            Timber.w(throwable)
            if (throwable is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", throwable)
            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    private suspend fun requestUpdateUserJourneys(userJourneyRequest: List<UserJourneyRequest>): Result<List<UserJourneyResponse>> {
        val response = service.updateUserJourneys(network.id, userJourneyRequest)
        return when {
            response.isSuccessful -> Result.Success(response.body().orEmpty())
            else -> parseError(response = response, cause = IOException())
        }
    }

    /**
     * Fetches a single journey by its id; the id is passed through unchanged and is not checked
     * for blank values.
     */
    suspend fun getUserJourneyLive(userJourneyId: String): Result<UserJourneyLiveResponse> {
        val genericFailureMessage = "Unable to load user journey live"
        try {
            return requestUserJourneyLive(userJourneyId)
        } catch (throwable: Exception) {
            Timber.w(throwable)
            if (throwable is JsonParseException) Timber.parser(UserJourneyLiveResponse::class.simpleName!!, "Parsing failed", throwable)
            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    private suspend fun requestUserJourneyLive(userJourneyId: String): Result<UserJourneyLiveResponse> {
        val response = service.getUserJourneyLive(network.id, userJourneyId)
        return when {
            // A successful response with a null body makes the !! throw a NullPointerException,
            // which the catch in getUserJourneyLive turns into "Unable to load user journey live".
            response.isSuccessful -> Result.Success(response.body()!!)
            else -> parseError(response = response, cause = IOException())
        }
    }

    /**
     * Both paging values are forwarded unchanged, so zero or negative numbers reach the service as
     * given.
     */
    suspend fun getUserJourneyHistory(nbResultsPerPage: Int, pageNumber: Int): Result<UserJourneyHistoryResponse> {
        val genericFailureMessage = "Unable to load user journey history"
        try {
            return requestUserJourneyHistory(nbResultsPerPage, pageNumber)
        } catch (throwable: Exception) {
            Timber.w(throwable)
            if (throwable is JsonParseException) Timber.parser(UserJourneyHistoryResponse::class.simpleName!!, "Parsing failed", throwable)
            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    private suspend fun requestUserJourneyHistory(nbResultsPerPage: Int, pageNumber: Int): Result<UserJourneyHistoryResponse> {
        val response = service.getUserJourneyHistory(network.id, nbResultsPerPage, pageNumber)
        return when {
            // As with the live journey, a null body throws at !! and ends up as the generic
            // history failure message.
            response.isSuccessful -> Result.Success(response.body()!!)
            else -> parseError(response = response, cause = IOException())
        }
    }

    /**
     * Follows the same shape as loadUserJourneys; a null body yields an empty list and exceptions
     * are mapped in the catch.
     */
    suspend fun loadAvailabilityDates(): Result<List<AvailabilityDatesResponse>> {
        val genericFailureMessage = "Unable to load availabilty dates"
        try {
            return requestAvailabilityDates()
        } catch (throwable: Exception) {
            Timber.w(throwable)
            if (throwable is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", throwable)
            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    private suspend fun requestAvailabilityDates(): Result<List<AvailabilityDatesResponse>> {
        val response = service.getUserJourneyAvailabilityAsync(network.id)
        return when {
            response.isSuccessful -> Result.Success(response.body().orEmpty())
            else -> parseError(response = response, cause = IOException())
        }
    }

    /**
     * Sends latitude and longitude in a UserPositionBodyRequest and reports success only when the
     * response is successful and carries a non-null body.
     */
    suspend fun sendUserPosition(latitude: Double, longitude: Double): Result<Unit> {
        val genericFailureMessage = "Couldn't send user position"

        try {
            val response = service.sendUserPosition(network.id, UserPositionBodyRequest(latitude, longitude))
            if (!response.isSuccessful) {
                // This return leaves the try directly, so an error response is never checked for a
                // body.
                return parseError(response)
            }

            val body = response.body()
            return if (body == null) {
                // A successful response with no body becomes an error with NoDataException and
                // code HTTP_NO_CONTENT (204), rather than an empty success.
                Result.Error(NoDataException(), code = HttpURLConnection.HTTP_NO_CONTENT)
            } else {
                Result.Success(body)
            }
        } catch (throwable: Exception) {
            Timber.w(throwable)
            // The parser log is tagged with "Unit", the simple name of the expected body type.
            if (throwable is JsonParseException) Timber.parser(Unit::class.simpleName!!, "Parsing failed", throwable)

            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"

                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    /**
     * Asks for the early pickup times of one trip and uses the same three outcomes as
     * sendUserPosition: parsed error, 204 NoDataException for a null body, or success.
     */
    suspend fun getPickupTimes(tripId: String): Result<EarlyPickupTimesResponse> {
        val genericFailureMessage = "Couldn't get pickup times"
        try {
            val response =
                service.requestEarlyPickupTimes(network.id, tripId)

            if (!response.isSuccessful) {
                return parseError(response)
            }

            val body = response.body()

            return if (body == null) {
                Result.Error(NoDataException(), code = HttpURLConnection.HTTP_NO_CONTENT)
            } else {
                Result.Success(body)
            }

        } catch (throwable: Exception) {
            Timber.w(throwable)
            // Tags the parser log with EarlyPickupTimesResponse so it can be told apart from
            // failures of the other requests.
            if (throwable is JsonParseException) Timber.parser(
                EarlyPickupTimesResponse::class.simpleName!!,
                "Parsing failed",
                throwable
            )

            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }

    /**
     * Wraps the dateTime string in a DateTimeRequest exactly as given; this method does not check
     * or reformat it.
     */
    suspend fun requestEarlyPickup(tripId: String, dateTime: String): Result<EarlyPickupJourneyResponse> {
        val genericFailureMessage = "Couldn't get early pickup times"
        try {
            val response =
                service.requestEarlyPickup(network.id, tripId, DateTimeRequest(dateTime))

            if (!response.isSuccessful) {
                return parseError(response)
            }

            val body = response.body()

            // A null body gives the 204 NoDataException error, and the caller receives no
            // EarlyPickupJourneyResponse.
            return if (body == null) {
                Result.Error(NoDataException(), code = HttpURLConnection.HTTP_NO_CONTENT)
            } else {
                Result.Success(body)
            }

        } catch (throwable: Exception) {
            Timber.w(throwable)
            if (throwable is JsonParseException) Timber.parser(
                EarlyPickupJourneyResponse::class.simpleName!!,
                "Parsing failed",
                throwable
            )

            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }


    /**
     * Sends network.id under the parameter name sectionId together with the trip id and a
     * ConfirmEarlyPickupRequest built from sessionId, and returns the journey list from the
     * response.
     */
    suspend fun confirmEarlyPickup(tripId: String, sessionId: String): Result<List<UserJourneyResponse>> {
        val genericFailureMessage = "Couldn't confirm early pickup times"
        try {
            val response =
                service.confirmEarlyPickup(
                    sectionId = network.id,
                    tripId = tripId,
                    request = ConfirmEarlyPickupRequest(sessionId)
                )

            if (!response.isSuccessful) {
                return parseError(response)
            }

            val body = response.body()

            // Unlike loadUserJourneys, a null list body here is reported as a 204 NoDataException
            // error instead of an empty list.
            return if (body == null) {
                Result.Error(NoDataException(), code = HttpURLConnection.HTTP_NO_CONTENT)
            } else {
                Result.Success(body)
            }

        } catch (throwable: Exception) {
            Timber.w(throwable)
            // Like the other list-returning methods, the parser log is tagged "List", so these log
            // entries do not show which request failed.
            if (throwable is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", throwable)

            return Result.Error(
                NetworkCallException(
                    message = when (throwable) {
                        is SocketTimeoutException, is ConnectException, is UnknownHostException -> "No internet connection"
                        else -> genericFailureMessage
                    },
                    exception = throwable
                )
            )
        }
    }
}
