/*
 * Loads the detail view of a single booking and returns null when none can be built.
 */
package com.calberio.maas.booking.domain

import android.content.Context
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.getOrNull
import com.calberio.maas.booking.data.model.toDetailItemInfoModel
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.repository.maas.data.bookings.BookingRepository

class MaasGetBookingUseCase internal constructor(
    private val repository: BookingRepository,
) : GetBookingUseCase {

    override suspend operator fun invoke(
        context: Context,
        bookingId: String,
        brandId: String
    ): ItemDetailInfo? =
        repository.getBooking().get(Pair(brandId, bookingId)).runCatching {
            // Only the unwrapping and conversion run inside runCatching, so their exceptions
            // become null. The store lookup runs before it and is not caught.
            getOrNull()?.toDetailItemInfoModel(context)
        }.getOrNull()
}
