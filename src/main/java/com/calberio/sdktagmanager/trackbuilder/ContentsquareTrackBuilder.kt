package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.tags.ISTag

class ContentsquareTrackBuilder(var event: String, var tags: List<ISTag<*>>) {

    /** Replaces the tags sent with the event (Kotlin callers can't use the property's own setter). */
    @JvmName("replaceTags")
    fun setTags(tags: List<ISTag<*>>) {
        this.tags = tags
    }

    internal fun executeTracking(delegate: SDKTagDelegate) {
        // No event type is passed; only Matomo supplies one.
        delegate.track(event, null, tags)
    }
}
