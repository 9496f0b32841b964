package com.calberio.core.feature.maas

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.journey.TaxiSearchRequest
import com.ncapdevi.fragnav.NavController

/**
 * What the other features ask of the MaaS feature (bound in Koin by the MaaS module).
 */
interface MaasRepository {

    /** The taxi usage action of a ride hailing step. */
    fun getTaxiAction(request: TaxiSearchRequest): Action

    /** Forgets that a login was asked to a provider. */
    fun clearProviderLoginState()

    /** Opens the detail of a booking. */
    fun navigateToBooking(navController: NavController, bookingId: String, providerId: String)
}
