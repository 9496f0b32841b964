/*
 * Polls a booking's status after an order and reports the outcome through LiveData for a waiting
 * screen. Building the view model starts polling on the IO dispatcher. Each round fetches the
 * booking, and processBookingStatus either posts a final result or waits before the next round.
 * After 30 rounds without a final status, the booking is cancelled.
 */
package com.calberio.maas.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.get
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.log.Timber
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.maas.data.bookings.BookingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderWaitingViewModel(
    private val bookingId: String?,
    private val brandId: String?,
    internal val bookingRepository: BookingRepository
) : ViewModel() {

    enum class ErrorState {
        IS_CANCELLED,
        IS_PAST
    }

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get()  = _loading

    private val _bookingError = MutableLiveData<ErrorState>()
    val bookingError: LiveData<ErrorState>
        get() = _bookingError

    private val _bookingSuccess = MutableLiveData<Unit>()
    val bookingSuccess: LiveData<Unit>
        get() = _bookingSuccess

    /**
     * Polling runs in viewModelScope, so it stops when the view model is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            startPolling(bookingId, brandId)
        }
    }

    fun cancelBooking(id: String?, brandId: String?, success: () -> Unit, error: (Result.Error) -> Unit) {
        viewModelScope.task(loading = _loading) {
            request {
                // error() throws, so the repository is never called with a missing id, and the
                // compiler can treat both ids as non-null below.
                if (id == null || brandId == null)
                    error("Booking id or Brand id is required")
                bookingRepository.cancelBooking(id, brandId)
            }
            success { success() }
            error { error(it) }
        }
    }

    private suspend fun startPolling(bookingId: String?, brandId: String?) {

        Timber.d("Started polling")

        // A missing id ends polling at once by posting null, which observers receive as an error
        // with no specific state.
        if(bookingId == null) {
            Timber.d("No booking Id found")
            _bookingError.postValue(null)
            return
        }

        if(brandId == null) {
            Timber.d("No brand Id found")
            _bookingError.postValue(null)
            return
        }

        // Counts only the rounds that ended in REQUESTED, because every other status returns
        // before the count goes up.
        var nbLoop = 0

        while (true) {

            // Fetches by the brand and booking id pair. getOrNull turns a failed result into null,
            // so a failed fetch is handled like a missing booking.
            val bookingResult = bookingRepository.getBooking().get(brandId to bookingId)
            val booking = bookingResult.getOrNull()

            if (booking == null) {
                Timber.i("No booking found with brand $brandId and booking $bookingId")
                _bookingError.postValue(null)
                return
            }

            Timber.d("processBookingStatus : ${booking.status}")
            if (processBookingStatus(booking.status)) {
                return
            }

            // Each counted round has already waited DELAY_AFTER_LOOP. With 30 rounds of 10000 ms
            // each, polling gives up after about 300 seconds plus fetch time.
            nbLoop++
            if (nbLoop == MAXIMUM_LOOP_POLLING) {
                break
            }

            // If the booking status is NOT definitive we will retry after a period of time
        }

        Timber.d("Looped 30 times. Stop Polling.")
        val cancelResult = bookingRepository.cancelBooking(bookingId, brandId)

        // A successful cancellation reuses the CANCELED branch, so observers see IS_CANCELLED.
        if (cancelResult is Result.Success) {
            processBookingStatus(Booking.Status.CANCELED)
        } else {
            _bookingError.postValue(null)
        }
    }

    // Return true If active polling should STOP
    private suspend fun processBookingStatus(status: Booking.Status): Boolean {
        // ONGOING and CONFIRMED count as success. Any status not listed here posts a null error
        // and stops polling.
        return when (status) {
            Booking.Status.CANCELED -> {
                _bookingError.postValue(ErrorState.IS_CANCELLED)
                true
            }
            Booking.Status.PAST ->  {
                _bookingError.postValue(ErrorState.IS_PAST)
                true
            }
            Booking.Status.ONGOING,
            Booking.Status.CONFIRMED -> {
                _bookingSuccess.postValue(Unit)
                true
            }
            Booking.Status.REQUESTED -> {
                // If the booking status is NOT definitive we will retry  after a period of time
                delay(DELAY_AFTER_LOOP)
                false
            }
            else -> {
                _bookingError.postValue(null)
                true
            }
        }
    }

    companion object {
        private const val MAXIMUM_LOOP_POLLING = 30
        private const val DELAY_AFTER_LOOP = 10000L
    }
}
