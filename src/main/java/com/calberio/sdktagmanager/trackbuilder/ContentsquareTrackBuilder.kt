package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.tags.ISTag

class ContentsquareTrackBuilder(var event: String, var tags: List<ISTag<*>>) {

    internal fun executeTracking(delegate: SDKTagDelegate) {
        // No event type is passed; only Matomo supplies one.
        delegate.track(event, null, tags)
    }
}
