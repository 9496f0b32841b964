/*
 * A Contentsquare tracking callback that leaves the builder untouched when invoked.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder

internal object ContentsquareVehicleContentsquareLambda : (ContentsquareTrackBuilder) -> Unit {

    override fun invoke(builder: ContentsquareTrackBuilder) {
        //NO-OP
    }
}
