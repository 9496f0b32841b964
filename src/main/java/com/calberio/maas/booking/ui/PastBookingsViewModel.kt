/*
 * Exposes the paged past-bookings stream from GetPastBookingsUseCase, cached in viewModelScope so
 * that loaded pages outlive collector restarts until the view model is cleared.
 */
package com.calberio.maas.booking.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.booking.domain.GetPastBookingsUseCase
import kotlinx.coroutines.flow.Flow

class PastBookingsViewModel(
    private val pastBookings: GetPastBookingsUseCase
) : ViewModel() {
    /**
     * Each call invokes the use case again and builds a separate cache.
     */
    fun getPastBookings(): Flow<PagingData<BookingItem>> = pastBookings().cachedIn(viewModelScope)
}
