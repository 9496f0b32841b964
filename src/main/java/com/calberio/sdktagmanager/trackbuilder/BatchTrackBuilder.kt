package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.tags.ISTag

class BatchTrackBuilder(var event: String, var tags: List<ISTag<*>>) {

    internal fun executeTracking(delegate: SDKTagDelegate) {
        delegate.track(event, null, tags)
    }
}
