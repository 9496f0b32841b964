/*
 * Contentsquare tracking callback for a vehicle click whose invoke leaves the builder unchanged.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder

internal object OnVehicleClickedContentsquare : (ContentsquareTrackBuilder) -> Unit {
    override fun invoke(contentsquareTrackBuilder: ContentsquareTrackBuilder) {}
}
