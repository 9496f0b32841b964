/*
 * Handles loaded drop-off points by moving the search from the from-address step to the to-address
 * step, then posting a success event.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState

import kotlinx.coroutines.flow.update

internal class GetDropOffPointsSuccess(private val delegate: TodFlexibleSearchDelegate, private val state: TodState.TodFromAddress) {
    operator fun invoke(list: List<Poi>) {
        delegate._state.update {
            // The zone, origin and pickup points are carried over, and the new list is attached.
            // The line throws if the origin is null.
            TodState.TodToAddress(state.zone, state.from!!, isLoading = false, pickupPoints = state.pickupPoints, dropOffPoints = list)
        }
        delegate._dataState.postValue(Event(TodDataState.Success.DropOffPointsSuccess))
    }
}
