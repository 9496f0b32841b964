/*
 * Batch tracking callback for a clicked vehicle that builds a tag list from that vehicle and sets
 * it on the builder.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maas.data.carsharingstation.VehicleItem
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.trackbuilder.BatchTrackBuilder

internal class OnVehicleClickedBatch(private val vehicle: VehicleItem) : (BatchTrackBuilder) -> Unit {
    override fun invoke(builder: BatchTrackBuilder) {
        // There are two tags: MSP carries the vehicle's provider and MAKE carries its name.
        val tags = listOf(
            BaseTag(Events.MSP.value, vehicle.provider),
            BaseTag(Events.MAKE.value, vehicle.name)
        )
        builder.setTags(tags)
    }
}
