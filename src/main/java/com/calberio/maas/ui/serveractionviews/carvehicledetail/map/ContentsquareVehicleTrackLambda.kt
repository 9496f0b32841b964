/*
 * Configures a TrackBuilder by passing it the Contentsquare and Matomo callbacks from this
 * package, both of which leave their builders unchanged.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.TrackBuilder

internal object ContentsquareVehicleTrackLambda : (TrackBuilder) -> Unit {

    override fun invoke(track: TrackBuilder) {

        track.contentsquare(ContentsquareVehicleContentsquareLambda)
        track.matomo(ContentsquareVehicleMatomoLambda)
    }
}
