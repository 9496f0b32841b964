/*
 * Builds tracking for the search item click by applying the Contentsquare and Matomo
 * configurations, both of which are empty lambdas.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.TrackBuilder

internal val CarSharingStationsMapFragmentSearchItemClickTrack: TrackBuilder.() -> Unit = {
    contentsquare(CarSharingStationsMapFragmentSearchItemClickContentsquare)
    matomo(CarSharingStationsMapFragmentSearchItemClickMatomo)
}
