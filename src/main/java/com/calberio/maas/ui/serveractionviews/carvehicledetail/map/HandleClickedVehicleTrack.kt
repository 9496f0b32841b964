/*
 * Tracking callback that opens a contentsquare section and a matomo section on the builder, each
 * with an empty block.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.TrackBuilder

internal object HandleClickedVehicleTrack : (TrackBuilder) -> Unit {
    override fun invoke(builder: TrackBuilder) {
        builder.contentsquare {}
        builder.matomo {}
    }
}
