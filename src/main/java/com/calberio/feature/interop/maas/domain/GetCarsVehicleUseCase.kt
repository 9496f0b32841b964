/*
 * A synchronous call that takes a Context from the caller and returns a plain list.
 */
package com.calberio.feature.interop.maas.domain

import android.content.Context
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo

/**
 * The detail cards of the car-sharing vehicles known to the app, one per vehicle.
 */
interface GetCarsVehicleUseCase {
    operator fun invoke(context: Context): List<ItemDetailInfo>
}
