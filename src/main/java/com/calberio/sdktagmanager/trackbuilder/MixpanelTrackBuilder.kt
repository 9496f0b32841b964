/*
 * Holds one event and its property tags for a single delegate: the map setter replaces them, the
 * block form of extras appends to them, and executeTracking sends them with null as the second
 * argument.
 */
package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.tags.ISTag

class MixpanelTrackBuilder(var event: String, var extras: List<ISTag<*>>) {

    /** Replaces the event's properties by these texts (menu entries' tag properties). */
    fun setExtras(properties: Map<String, String>) {
        // Each map entry becomes one tag through ExtrasBuilder.extra.
        extras = ExtrasBuilder().also { builder -> properties.forEach { builder.extra(it.toPair()) } }.build()
    }

    internal fun executeTracking(delegate: SDKTagDelegate) {
        delegate.track(event, null, extras)
    }
}

/**
 * Adds the tags built in the block to the event's properties.
 */
fun MixpanelTrackBuilder.extras(builder: ExtrasBuilder.() -> Unit): List<ISTag<*>> =
    ExtrasBuilder().also { builder.invoke(it) }.build().also { extras = extras + it }
