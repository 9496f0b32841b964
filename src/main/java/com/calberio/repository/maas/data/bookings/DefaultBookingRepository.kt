/*
 * Turns remote booking responses into Booking models by pairing each one with the operator listed
 * under its provider key in the current app network's brands. Single bookings are read through a
 * Store that keeps results in memory for ten seconds. Active and past lists come from Paging
 * pagers of ten items that drop responses with no matching brand. Ongoing and incoming lists drop
 * and log any response that fails to convert. Booking, taxi, cancel, lock, unlock and return calls
 * go straight to the remote source, taxi actions are built locally from the search request, and
 * invoices are written to disk.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.calberio.repository.maas.data.bookings

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.filter
import androidx.paging.map

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.journey.TaxiSearchRequest
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.maas.data.booking.Book
import com.calberio.model.maas.data.booking.Booking
import com.calberio.webservice.maas.BookingResponse
import com.calberio.webservice.maas.toBooking
import com.calberio.webservice.maas.taxi.TaxiSearchResponse
import com.calberio.webservice.maas.taxi.actionToTaxiAction

import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultBookingRepository(
    private val remote: BookingRemoteDataSource,
    private val appNetworkManager: AppNetworkManager,
) : BookingRepository {

    /**
     * This is re-read from appNetworkManager.network on every access and is not cached here, so a
     * change of network affects the next conversion.
     */
    private val brands: Map<String, AppNetwork.Operator> get() = appNetworkManager.network.brands

    companion object {
        /**
         * This is used both as the page size and as the initial load size.
         */
        private const val BOOKINGS_PAGE_SIZE = 10
    }

    /**
     * Returns the Store itself, which callers query with a key pair.
     */
    override fun getBooking() = booking

    /**
     * The remote call receives the pair's second element first. Entries expire ten seconds after
     * they are written, so a repeat read of the same pair within that window is served from
     * memory. Because the cached value is a Result, a failed Result is stored and expires like any
     * other value.
     */
    private val booking: Store<Pair<String, String>, Result<Booking>> =
        StoreBuilder.from(
            Fetcher.of { id: Pair<String, String> ->
                remote.getBooking(id.second, id.first).map {
                    // Requires the provider to be a key of brands, because no filter runs before
                    // this lookup; otherwise the !! throws.
                    val brand = brands[it.provider]!!
                    it.toBooking(brand)
                }
            },
        ).cachePolicy(
            MemoryPolicy
                .builder<Pair<String, String>, Result<Booking>>()
                .setExpireAfterWrite(10.toDuration(DurationUnit.SECONDS))
                .build()
        ).build()

    override fun getActiveBookings(): Flow<PagingData<Booking>> {
        // Each call builds a new Pager. The factory is a lambda so the pager can create a fresh
        // BookingsPagingSource whenever it needs one.
        return getBookingPager { BookingsPagingSource(PagingType.ACTIVE, remote) }
    }

    override fun getPastBookings(): Flow<PagingData<Booking>> {
        return getBookingPager { BookingsPagingSource(PagingType.PAST, remote) }
    }

    /**
     * Each PagingData emitted by the pager is filtered and then mapped, so Booking conversion only
     * ever sees responses whose provider had a brand when the filter ran.
     */
    private fun getBookingPager(pagingSourceFactory: () -> PagingSource<Int, BookingResponse>): Flow<PagingData<Booking>> {
        return Pager(
            config = PagingConfig(
                pageSize = BOOKINGS_PAGE_SIZE,
                enablePlaceholders = false,
                // Pages are numbered (BookingsPagingSource), so the first load has the size of the others.
                initialLoadSize = BOOKINGS_PAGE_SIZE
            ),
            pagingSourceFactory = pagingSourceFactory
        ).flow
            .map { pagingData ->
                pagingData
                    // Skip bookings whose provider is not among the network brands
                    .filter { brands[it.provider] != null }
                    .map {
                        // The filter above has just kept only items whose provider was found in
                        // brands.
                        val brand = brands[it.provider]!!
                        it.toBooking(brand)
                    }
            }
    }

    override suspend fun getOngoingBookings(): Result<List<Booking>> {
        return remote.ongoingBookings().map { list ->
            list.mapNotNull {
                // This catches both the !! failure for an unknown provider and any exception from
                // toBooking. mapNotNull then drops only that item. For example, three responses
                // with one unknown provider yield a list of two and one log entry.
                try {
                    val brand = brands[it.provider]!!
                    it.toBooking(brand)
                } catch (e: Exception) {
                    // The response is logged with its type name, and the cause is wrapped in a new
                    // Exception.
                    Timber.parser(BookingResponse::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            }
        }
    }

    override suspend fun getIncomingBookings(): Result<List<Booking>> {
        return remote.incomingBookings().map { list ->
            list.mapNotNull {
                // This follows the same per-item drop-and-log rule as getOngoingBookings.
                try {
                    val brand = brands[it.provider]!!
                    it.toBooking(brand)
                } catch (e: Exception) {
                    Timber.parser(BookingResponse::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            }
        }
    }

    /**
     * The remote Result is returned unchanged, with no brand lookup or caching. The same holds for
     * the pass-through calls below.
     */
    override suspend fun bookCar(request: BookRequest): Result<String> {
        return remote.book(request)
    }

    override suspend fun bookTaxi(request: BookTaxiRequest): Result<String> {
        return remote.bookTaxi(request)
    }

    override suspend fun verifyTaxiBookingConditions(request: BookTaxiRequest): Result<Unit> {
        return remote.verifyTaxiBooking(request)
    }

    /**
     * This is built synchronously from the request alone, with no remote call. The from and to
     * points are copied field by field into the response's location shape.
     */
    override fun getTaxiAction(request: TaxiSearchRequest): Action {
        val searchParam =
            TaxiSearchResponse.SearchParametersResponse(
                from = TaxiSearchResponse.SearchParametersResponse.Location(
                    id = request.from.poi.id,
                    label = request.from.poi.name,
                    latitude = request.from.poi.latLng.latitude,
                    longitude = request.from.poi.latLng.longitude,
                ),
                startDate = request.startDate,
                to = TaxiSearchResponse.SearchParametersResponse.Location(
                    id = request.to.poi.id,
                    label = request.to.poi.name,
                    latitude = request.to.poi.latLng.latitude,
                    longitude = request.to.poi.latLng.longitude,
                )
            )
        // The provider id, the quote id and the three action fields are passed positionally in
        // this order, before the search parameters.
        return actionToTaxiAction(
            request.providerId,
            request.quoteId,
            request.action.elementTypeAction,
            request.action.enabledAction,
            request.action.labelKeyAction,
            searchParam,
        )
    }

    override suspend fun cancelBooking(id: String, brandId: String): Result<Unit> {
        return remote.cancel(id, brandId)
    }

    override suspend fun unlockVehicle(
        id: String,
        brandId: String,
        position: LatLng,
        sopId: String,
        paymentMeansFallbackId: Int?,
    ): Result<Book> {
        return remote.use(id, brandId, position, sopId, paymentMeansFallbackId)
    }

    /**
     * Unlike unlockVehicle, the position here may be null.
     */
    override suspend fun unlockVehicleWithCode(
        code: String,
        latLng: LatLng?,
        brandId: String,
        sopId: String,
        paymentMeansFallbackId: Int?,
    ): Result<Book> {
        return remote.useWithCode(
            code = code,
            latLng = latLng,
            brandId = brandId,
            sopId = sopId,
            paymentMeansFallbackId = paymentMeansFallbackId,
        )
    }

    override suspend fun lockVehicleWithCode(
        code: String,
        latLng: LatLng?,
        brandId: String,
    ): Result<Unit> {
        return remote.lockWithCode(
            code = code,
            latLng = latLng,
            brandId = brandId,
        )
    }

    /**
     * The usageKey is the only extra argument beyond those used to lock with a code.
     */
    override suspend fun returnVehicleWithCode(
        usageKey: String,
        code: String,
        latLng: LatLng?,
        brandId: String,
    ): Result<Unit> {
        return remote.returnWithCode(
            usageKey = usageKey,
            code = code,
            latLng = latLng,
            brandId = brandId,
        )
    }

    override suspend fun downloadInvoice(
        brandId: String,
        bookingId: String,
        saveLocation: File,
        fileName: String,
    ): Result<File> {
        // The file is only written when the download Result carries bytes.
        return remote.downloadInvoice(brandId, bookingId).map {
            // The path is built by string interpolation, so a saveLocation of /cache and a
            // fileName of a.pdf give /cache/a.pdf.
            val file = File("$saveLocation/$fileName")

            // writeBytes replaces any existing file at that path.
            file.writeBytes(it)

            file
        }
    }
}
