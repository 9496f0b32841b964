/*
 * Holds a Matomo event, an optional type and its tags, then hands them to SDKTagDelegate.track.
 */
package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.events.MatomoEvents
import com.calberio.sdktagmanager.tags.ISTag

class MatomoTrackBuilder(var event: String, var tags: List<ISTag<*>>) {
    var type: String? = null
    /**
     * Replaces any earlier tags with a single name tag and sets the click type. Call it before
     * executeTracking, or the event is sent with a null type.
     */
    fun click(name: String) {
        type = MatomoEvents.EVENT_CLIC.value
        tags = ExtrasBuilder().apply {
            extra(MatomoEvents.EVENT_CLIC_NAME.value to name)
        }.build()
    }

    internal fun executeTracking(delegate: SDKTagDelegate) {
        delegate.track(event, type, tags)
    }
}
