/*
 * Empty Matomo configuration for the view-created event, adding no extra fields.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder

@Suppress("ObjectPropertyNaming")
internal val CarSharingStationsMapFragmentViewCreatedMatomo: MatomoTrackBuilder.() -> Unit = {}
