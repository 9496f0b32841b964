/*
 * Empty Contentsquare configuration for the search item click event, so Contentsquare gets no
 * extra fields.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder

@Suppress("ObjectPropertyNaming")
internal val CarSharingStationsMapFragmentSearchItemClickContentsquare: ContentsquareTrackBuilder.() -> Unit = {}
