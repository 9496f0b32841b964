/*
 * Tracks a WootricEvents constant by its enum name, with no type and no tags.
 */
package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.events.WootricEvents

class WootricTrackBuilder(var event: WootricEvents) {
    internal fun executeTracking(delegate: SDKTagDelegate) {
        delegate.track(event.name, null, emptyList())
    }
}
