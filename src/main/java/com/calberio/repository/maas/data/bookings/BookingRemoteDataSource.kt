/*
 * Runs booking and vehicle-usage calls against MaasService and turns each HTTP response into a
 * Result: listing, fetching, creating, verifying and cancelling bookings, unlocking, locking and
 * returning vehicles, and downloading invoices. Each public suspend function passes a private
 * request function and a failure message to safeApiCall. The private function calls the service
 * with appNetwork.id as its first argument. On a successful response it returns Result.Success
 * with the value taken from the body; otherwise it hands the response to parseError, in some cases
 * along with an IOException built from a string resource. The class keeps only its three
 * constructor values and no mutable state.
 */
package com.calberio.repository.maas.data.bookings

import android.content.res.Resources
import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.maas.data.booking.Book
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.maas.api.MaasService
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.parseError
import com.calberio.sdk.result.safeApiCall
import com.calberio.webservice.maas.BookingResponse
import java.io.IOException

/**
 * Resources is used only to read failure messages from string resources, both from the core R and
 * from the repository.maas R.
 */
class BookingRemoteDataSource(
    private val appNetwork: AppNetworkManager,
    private val service: MaasService,
    private val resources: Resources
) {

    /**
     * page and pageSize are forwarded to the service unchanged; this class does no paging of its
     * own.
     */
    suspend fun getActiveBookings(page: Int, pageSize: Int): Result<List<BookingResponse>> {
        return safeApiCall("Unable to load active bookings") {
            requestActiveBookings(page, pageSize)
        }
    }

    private suspend fun requestActiveBookings(page: Int, pageSize: Int): Result<List<BookingResponse>> {
        val response = service.getActiveBookingsAsync(appNetwork.id, page, pageSize)
        val data = response.body()

        // A successful response whose body or bookings list is null becomes an empty list, so
        // callers receive Success with no items rather than an error.
        return if (response.isSuccessful) Result.Success(
            data?.bookings ?: emptyList()
        )
        else parseError(response)
    }

    suspend fun getPastBookings(page: Int, pageSize: Int): Result<List<BookingResponse>> {
        return safeApiCall("Unable to load active bookings") {
            requestPastBookings(page, pageSize)
        }
    }

    private suspend fun requestPastBookings(page: Int, pageSize: Int): Result<List<BookingResponse>> {
        val response = service.getPastBookingsAsync(appNetwork.id, page, pageSize)
        val data = response.body()

        return if (response.isSuccessful) Result.Success(
            data?.bookings ?: emptyList()
        ) else parseError(response)
    }

    /**
     * Incoming bookings are only those with status CONFIRMED.
     */
    suspend fun incomingBookings(): Result<List<BookingResponse>> =
        safeApiCall("Unable to load incoming bookings") {
            requestBookingsWithStatus(arrayOf(Booking.Status.CONFIRMED))
        }

    /**
     * REQUESTED bookings are grouped with ONGOING ones, so a booking still awaiting confirmation
     * is listed as ongoing.
     */
    suspend fun ongoingBookings(): Result<List<BookingResponse>> =
        safeApiCall("Unable to load ongoing bookings") {
            requestBookingsWithStatus(arrayOf(Booking.Status.ONGOING, Booking.Status.REQUESTED))
        }

    private suspend fun requestBookingsWithStatus(statuses: Array<Booking.Status>): Result<List<BookingResponse>> {
        // The status array is converted to a List before it is sent, and several statuses go out
        // in a single request.
        val response = service.getBookingsAsync(appNetwork.id, statuses.toList())
        val data = response.body()

        return if (response.isSuccessful) Result.Success(
            data?.bookings ?: emptyList()
        ) else parseError(
            response
        )
    }

    suspend fun getBooking(id: String, brandId: String): Result<BookingResponse> {
        return safeApiCall("Unable to load ongoing bookings") {
            requestBooking(id, brandId)
        }
    }

    private suspend fun requestBooking(id: String, brandId: String): Result<BookingResponse> {
        val response = service.getBookingAsync(appNetwork.id, brandId, id)
        return if (response.isSuccessful) Result.Success(response.body()!!) else parseError(
            response
        )
    }

    /**
     * The failure message is read from resources on every call, so it follows the device's current
     * locale.
     */
    suspend fun book(request: BookRequest): Result<String> {
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            requestNewBooking(request)
        }
    }

    /**
     * This overload and the next one share a name. Kotlin chooses between them by argument type: a
     * BookRequest goes to bookCarAsync, and a BookTaxiRequest goes to bookTaxiAsync.
     */
    private suspend fun requestNewBooking(bookingRequest: BookRequest): Result<String> {
        val response = service.bookCarAsync(appNetwork.id, bookingRequest)
        val data = response.body()

        return if (response.isSuccessful)
            Result.Success(data!!.bookingId!!)
        else
            parseError(
                response,
                IOException(resources.getString(R.string.book_failure_message))
            )
    }

    suspend fun bookTaxi(request: BookTaxiRequest): Result<String> {
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            requestNewBooking(request)
        }
    }

    private suspend fun requestNewBooking(request: BookTaxiRequest): Result<String> {
        val response = service.bookTaxiAsync(appNetwork.id, request)
        val data = response.body()

        return if (response.isSuccessful)
            // If the body or its bookingId is null, the non-null assertion throws. The exception
            // is caught here and returned as Result.Error, so this taxi path builds the error
            // result itself.
            try {
                val book = data!!
                Result.Success(book.bookingId!!)
            } catch (e: Exception) {
                Result.Error(e)
            }
        else
            parseError(
                response,
                IOException(resources.getString(R.string.book_failure_message))
            )
    }

    /**
     * Sends the same BookTaxiRequest as bookTaxi, but to a verification endpoint. The response
     * body is never read; only the HTTP status decides the result.
     */
    suspend fun verifyTaxiBooking(request: BookTaxiRequest): Result<Unit> {
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            requestVerifyTaxiBooking(request)
        }
    }

    private suspend fun requestVerifyTaxiBooking(request: BookTaxiRequest): Result<Unit> {
        val response = service.verifyBookTaxyAsync(appNetwork.id, request)

        return if (response.isSuccessful)
            try {
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(e)
            }
        else
            parseError(
                response,
                IOException(resources.getString(R.string.book_failure_message))
            )
    }

    suspend fun cancel(id: String, brandId: String): Result<Unit> {
        return safeApiCall("Error canceling booking") {
            requestBookingCancel(id, brandId)
        }
    }

    private suspend fun requestBookingCancel(id: String, brandId: String): Result<Unit> {
        val response = service.cancelAsync(appNetwork.id, brandId, id)
        return if (response.isSuccessful) Result.Success(Unit) else parseError(
            response
        )
    }

    /**
     * The booking id goes into the same UseRequest slot that useWithCode fills with its code. When
     * position is null, latitude and longitude are both sent as null.
     */
    suspend fun use(
        id: String,
        brandId: String,
        position: LatLng?,
        sopId: String,
        paymentMeansFallbackId: Int?
    ): Result<Book> {
        // The request is built inside the safeApiCall block, so building it is covered by the same
        // wrapper and message as the network call.
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            val request =
                UseRequest(brandId, id, position?.latitude, position?.longitude, sopId, paymentMeansFallbackId)
            requestUnlockVehicle(request)
        }
    }

    suspend fun useWithCode(
        code: String,
        latLng: LatLng?,
        brandId: String,
        sopId: String,
        paymentMeansFallbackId: Int?
    ): Result<Book> {
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            val request = UseRequest(brandId, code, latLng?.latitude, latLng?.longitude, sopId, paymentMeansFallbackId)
            requestUnlockVehicle(request)
        }
    }

    /**
     * Both use and useWithCode end up here. On success the booking id from the body is wrapped in
     * a Book.
     */
    private suspend fun requestUnlockVehicle(request: UseRequest): Result<Book> {
        val response = service.useAsync(appNetwork.id, request)
        val data = response.body()

        return if (response.isSuccessful)
            Result.Success(Book(data!!.bookingId))
        else
            parseError(
                response,
                IOException(resources.getString(com.calberio.repository.maas.R.string.maas_unlock_failure_message))
            )
    }

    /**
     * UseRequest is built with only brand, code and coordinates. Unlike unlocking, no sopId or
     * payment fallback id is passed.
     */
    suspend fun lockWithCode(
        code: String,
        latLng: LatLng?,
        brandId: String
    ): Result<Unit> {
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            val request = UseRequest(brandId, code, latLng?.latitude, latLng?.longitude)
            requestLockVehicle(request)
        }
    }

    private suspend fun requestLockVehicle(
        request: UseRequest
    ): Result<Unit> {
        val response = service.lockAsync(appNetwork.id, request)
        return if (response.isSuccessful)
            Result.Success(Unit)
        else
            parseError(
                response,
                IOException(resources.getString(com.calberio.repository.maas.R.string.maas_lock_failure_message))
            )
    }

    /**
     * Returning a vehicle needs a usageKey on top of the code. The key and the code go in a
     * ReturnRequest instead of a UseRequest.
     */
    suspend fun returnWithCode(
        usageKey: String,
        code: String,
        latLng: LatLng?,
        brandId: String
    ): Result<Unit> {
        return safeApiCall(resources.getString(R.string.book_failure_message)) {
            val request = ReturnRequest(brandId, usageKey, code, latLng?.latitude, latLng?.longitude)
            requestReturnVehicle(request)
        }
    }

    private suspend fun requestReturnVehicle(
        request: ReturnRequest
    ): Result<Unit> {
        val response = service.returnAsync(appNetwork.id, request)
        return if (response.isSuccessful)
            Result.Success(Unit)
        else
            parseError(
                response,
                IOException(resources.getString(com.calberio.repository.maas.R.string.maas_return_failure_message))
            )
    }

    /**
     * The whole invoice is returned as one ByteArray, so its full size is held in memory.
     */
    suspend fun downloadInvoice(providerId: String, bookingId: String): Result<ByteArray>{
        return safeApiCall("Unable to download invoice") {
            downloadInvoiceRequest(providerId, bookingId)
        }
    }

    private suspend fun downloadInvoiceRequest(providerId: String, bookingId: String): Result<ByteArray> {
        val response = service.downloadInvoiceAsync(appNetwork.id, providerId, bookingId)
        return if (response.isSuccessful) {
            // The elvis return exits the function early. A successful response with a null body
            // yields Result.Error(NoDataException) instead of Success. When a body is present,
            // bytes() reads it fully.
            Result.Success(response.body()?.bytes() ?: return Result.Error(NoDataException()))
        } else parseError(response)
    }
}
