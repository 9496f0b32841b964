/*
 * Declares the booking operations that callers use without knowing the data source. Lists come
 * either as paged flows or as one-shot suspend calls, and commands report through Result. A single
 * booking is read through a Store4 Store keyed by a pair of strings.
 */
package com.calberio.repository.maas.data.bookings

import androidx.paging.PagingData

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.journey.TaxiSearchRequest
import com.calberio.model.maas.data.booking.Book
import com.calberio.model.maas.data.booking.Booking

import java.io.File

import kotlin.Pair
import kotlin.Unit

import kotlinx.coroutines.flow.Flow

interface BookingRepository {

    fun getPastBookings(): Flow<PagingData<Booking>>

    fun getActiveBookings(): Flow<PagingData<Booking>>

    suspend fun getOngoingBookings(): Result<List<Booking>>

    suspend fun getIncomingBookings(): Result<List<Booking>>

    /**
     * Both taxi calls take the same BookTaxiRequest; verification yields only success or failure,
     * while booking yields a String.
     */
    suspend fun bookTaxi(request: BookTaxiRequest): Result<String>

    suspend fun verifyTaxiBookingConditions(request: BookTaxiRequest): Result<Unit>

    suspend fun bookCar(request: BookRequest): Result<String>

    /**
     * Not suspend: it hands back the Store itself, and callers fetch or stream a Booking per key
     * from it.
     */
    fun getBooking(): Store<Pair<String, String>, Result<Booking>>

    suspend fun cancelBooking(id: String, brandId: String): Result<Unit>

    /**
     * A success may still hold a null File, so callers must check both the Result and its value.
     */
    suspend fun downloadInvoice(brandId: String, bookingId: String, saveLocation: File, fileName: String): Result<File?>

    /**
     * Not suspend, so the Action is returned directly rather than through Result.
     */
    fun getTaxiAction(request: TaxiSearchRequest): Action

    /**
     * Unlocking by vehicle id requires a position, while the code-based calls take a nullable
     * LatLng; a success may carry a null Book.
     */
    suspend fun unlockVehicle(id: String, brandId: String, position: LatLng, sopId: String, paymentMeansFallbackId: Int?): Result<Book?>

    suspend fun unlockVehicleWithCode(code: String, latLng: LatLng?, brandId: String, sopId: String, paymentMeansFallbackId: Int?): Result<Book?>

    suspend fun lockVehicleWithCode(code: String, latLng: LatLng?, brandId: String): Result<Unit>

    suspend fun returnVehicleWithCode(usageKey: String, code: String, latLng: LatLng?, brandId: String): Result<Unit>
}
