/*
 * Gives the active bookings tab its paged list, taken from the active bookings use case.
 */
package com.calberio.maas.booking.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.booking.domain.GetActiveBookingsUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Ongoing and confirmed bookings of the user, paged, with their section headers.
 */
class ActiveBookingsViewModel internal constructor(
    private val activeBookings: GetActiveBookingsUseCase
) : ViewModel() {
    /**
     * Each call invokes the use case and caches a new flow in viewModelScope. Collectors of that
     * flow share its loaded pages, which live until the view model is cleared.
     */
    fun getActiveBookings(): Flow<PagingData<BookingItem>> = activeBookings().cachedIn(viewModelScope)
}
