package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.tags.ISTag

/**
 * The event's properties given as pairs (as the ticketing screens call it); null pairs are skipped
 * and the result replaces the current properties, like [ContentsquareTrackBuilder]'s form.
 */
fun MixpanelTrackBuilder.extras(vararg extras: Pair<String, *>?): List<ISTag<*>> =
    ExtrasBuilder().also { builder -> extras.filterNotNull().forEach { builder.extra(it) } }.build().also { this.extras = it }
