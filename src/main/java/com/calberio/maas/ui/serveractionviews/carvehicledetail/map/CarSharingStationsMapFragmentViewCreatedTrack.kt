/*
 * Builds view-created tracking by applying the Contentsquare and Matomo configurations, both of
 * which are empty lambdas.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.TrackBuilder

internal val CarSharingStationsMapFragmentViewCreatedTrack: TrackBuilder.() -> Unit = {
    contentsquare(CarSharingStationsMapFragmentViewCreatedContentsquare)
    matomo(CarSharingStationsMapFragmentViewCreatedMatomo)
}
