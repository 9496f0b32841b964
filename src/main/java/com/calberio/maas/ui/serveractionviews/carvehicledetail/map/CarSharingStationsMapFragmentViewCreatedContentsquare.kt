/*
 * Empty Contentsquare configuration for the view-created event, so Contentsquare gets no extra
 * fields.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder

@Suppress("ObjectPropertyNaming")
internal val CarSharingStationsMapFragmentViewCreatedContentsquare: ContentsquareTrackBuilder.() -> Unit = {}
