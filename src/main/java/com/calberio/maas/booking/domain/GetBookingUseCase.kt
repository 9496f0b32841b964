/*
 * Contract for a suspend call that loads one booking's detail info, or null.
 */
package com.calberio.maas.booking.domain

import android.content.Context
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo

interface GetBookingUseCase {

    suspend operator fun invoke(context: Context, bookingId: String, brandId: String): ItemDetailInfo?

}
