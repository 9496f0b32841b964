/*
 * Records the steps for each collector while the tracking block runs. Each method builds that
 * collector's sub-builder at once, running its block, and stores a lambda that later hands the
 * finished builder to the delegate. Steps keep the order of the calls, and one collector may
 * appear more than once. Overloads without an event use the default event, and those taking an
 * event enum pass its value.
 */
package com.calberio.sdktagmanager

import com.calberio.sdktagmanager.events.MixpanelEvents
import com.calberio.sdktagmanager.events.WootricEvents
import com.calberio.sdktagmanager.trackbuilder.BITrackBuilder
import com.calberio.sdktagmanager.trackbuilder.BatchTrackBuilder
import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder
import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder
import com.calberio.sdktagmanager.trackbuilder.MixpanelTrackBuilder
import com.calberio.sdktagmanager.trackbuilder.WootricTrackBuilder

/**
 * Collects, for one tracking call, what each collector receives. A builder without an event name
 * takes the event given to SDKTagManager.track.
 */
class TrackBuilder internal constructor(private val defaultEvent: String?) {

    /**
     * Filled only while the block runs; SDKTagManager.send reads it afterwards, in this order.
     */
    internal val steps = mutableListOf<Pair<SDKTagManager.Collector, (SDKTagDelegate) -> Unit>>()

    /**
     * Throws IllegalArgumentException when track was called without an event.
     */
    private fun event(): String = requireNotNull(defaultEvent) { "no event name given to track" }

    fun mixpanel(event: String, block: MixpanelTrackBuilder.() -> Unit = {}) {
        // The block runs now, during track, not when the step is sent, so the values it reads are
        // taken at this call.
        val builder = MixpanelTrackBuilder(event, emptyList()).apply(block)
        steps += SDKTagManager.Collector.MIXPANEL to { delegate -> builder.executeTracking(delegate) }
    }

    /**
     * Any MixpanelEvents is accepted through its value, including the Contentsquare, BI and Batch
     * enums.
     */
    fun mixpanel(event: MixpanelEvents, block: MixpanelTrackBuilder.() -> Unit = {}) = mixpanel(event.value, block)

    /**
     * Uses the default event: track("x") { mixpanel {} } sends event x to Mixpanel.
     */
    fun mixpanel(block: MixpanelTrackBuilder.() -> Unit) = mixpanel(event(), block)

    fun batch(event: String, block: BatchTrackBuilder.() -> Unit = {}) {
        val builder = BatchTrackBuilder(event, emptyList()).apply(block)
        steps += SDKTagManager.Collector.BATCH to { delegate -> builder.executeTracking(delegate) }
    }

    /**
     * Batch also takes a MixpanelEvents, so BatchEvents values fit here.
     */
    fun batch(event: MixpanelEvents, block: BatchTrackBuilder.() -> Unit = {}) = batch(event.value, block)

    fun batch(block: BatchTrackBuilder.() -> Unit) = batch(event(), block)

    fun contentsquare(event: String, block: ContentsquareTrackBuilder.() -> Unit = {}) {
        val builder = ContentsquareTrackBuilder(event, emptyList()).apply(block)
        steps += SDKTagManager.Collector.CONTENTSQUARE to { delegate -> builder.executeTracking(delegate) }
    }

    /**
     * No enum overload exists for Contentsquare, so a ContentsquareEvents goes in through its
     * value.
     */
    fun contentsquare(block: ContentsquareTrackBuilder.() -> Unit) = contentsquare(event(), block)

    fun matomo(event: String, block: MatomoTrackBuilder.() -> Unit = {}) {
        val builder = MatomoTrackBuilder(event, emptyList()).apply(block)
        steps += SDKTagManager.Collector.MATOMO to { delegate -> builder.executeTracking(delegate) }
    }

    fun matomo(block: MatomoTrackBuilder.() -> Unit) = matomo(event(), block)

    fun bi(event: String, block: BITrackBuilder.() -> Unit = {}) {
        val builder = BITrackBuilder(event, emptyList()).apply(block)
        steps += SDKTagManager.Collector.BI to { delegate -> builder.executeTracking(delegate) }
    }

    /**
     * BI likewise has no enum overload; BIEvents goes in through its value.
     */
    fun bi(block: BITrackBuilder.() -> Unit) = bi(event(), block)

    /**
     * Wootric takes neither a block nor the default event; the enum itself reaches its builder.
     */
    fun wootric(event: WootricEvents) {
        val builder = WootricTrackBuilder(event)
        steps += SDKTagManager.Collector.WOOTRIC to { delegate -> builder.executeTracking(delegate) }
    }
}
