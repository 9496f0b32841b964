/*
 * Tracks a vehicle selection: it sends a CHOOSE_VEHICLE batch event built from the vehicle, then a
 * Contentsquare event and a Matomo event that are both named with the MAAS_VEHICLE_DETAIL value.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maas.data.carsharingstation.VehicleItem
import com.calberio.sdktagmanager.TrackBuilder
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events

internal class VehicleClickTrackLambda(val vehicle: VehicleItem) : (TrackBuilder) -> Unit {

    override fun invoke(track: TrackBuilder) {
        track.batch(Events.CHOOSE_VEHICLE, OnVehicleClickedBatch(vehicle))
        track.contentsquare(
            ContentsquareEvents.MAAS_VEHICLE_DETAIL.value,
            OnVehicleClickedContentsquare
        )
        // The Matomo event reuses the Contentsquare event name, and its callback adds no fields.
        track.matomo(ContentsquareEvents.MAAS_VEHICLE_DETAIL.value, VehicleClickMatomoLambda)
    }
}
