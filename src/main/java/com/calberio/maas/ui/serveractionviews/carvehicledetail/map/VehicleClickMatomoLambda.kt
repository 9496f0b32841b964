/*
 * Matomo callback for vehicle clicks that leaves the builder unchanged.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder

internal object VehicleClickMatomoLambda : (MatomoTrackBuilder) -> Unit {

    override fun invoke(builder: MatomoTrackBuilder) {
        //NO-OP
    }
}
