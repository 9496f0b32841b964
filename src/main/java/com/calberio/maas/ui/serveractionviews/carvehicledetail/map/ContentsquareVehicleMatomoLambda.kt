/*
 * A Matomo tracking callback that adds nothing to the builder it receives.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder

internal object ContentsquareVehicleMatomoLambda : (MatomoTrackBuilder) -> Unit {

    override fun invoke(builder: MatomoTrackBuilder) {
        //NO-OP
    }
}
