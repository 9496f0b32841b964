/*
 * Shared by all the event enums, so any of them can pass as a MixpanelEvents.
 */
package com.calberio.sdktagmanager.events

/**
 * An event whose [value] is the name sent to the collectors.
 */
interface MixpanelEvents {
    val value: String
}
