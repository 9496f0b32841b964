/*
 * Runs a tracking call in two stages. First the block fills a TrackBuilder with one step per
 * collector; then send looks each collector up through the constructor's function and runs the
 * step on it. A collector that is off gets nothing, and a failing step is logged without stopping
 * the others.
 */
package com.calberio.sdktagmanager

import com.calberio.log.Timber

/**
 * The app's analytics facade: a tracking call describes, per collector, the event and its tags; each
 * part goes to that collector when its feature is on (its Koin module loaded), and nowhere otherwise.
 *
 * @param collector the enabled collector of a kind, or null when that collector is off
 */
class SDKTagManager(private val collector: (Collector) -> SDKTagDelegate?) {

    /**
     * The collectors, with the Koin name each one is registered under.
     */
    enum class Collector(val koinName: String) {
        /**
         * Enum order sets the order registerUser visits the collectors; send follows the order of
         * the steps instead.
         */
        MATOMO("MatomoDelegate"),
        MIXPANEL("MixpanelDelegate"),
        BATCH("BatchDelegate"),
        CONTENTSQUARE("ContentsquareDelegate"),
        BI("BIDelegate"),
        WOOTRIC("WootricDelegate")
    }

    /**
     * Without an event, only the builder calls that name their own event work. The others throw
     * from requireNotNull while the block runs, before anything is sent, and nothing in track
     * catches that.
     */
    fun track(block: TrackBuilder.() -> Unit) = send(TrackBuilder(null).apply(block))

    /**
     * [event] names the event of the builders given without one.
     */
    fun track(event: String, block: TrackBuilder.() -> Unit) = send(TrackBuilder(event).apply(block))

    /**
     * Steps run in the order the block added them, on the caller's thread.
     */
    private fun send(builder: TrackBuilder) {
        builder.steps.forEach { (kind, step) ->
            val delegate = collector(kind) ?: return@forEach
            // runCatching catches any Throwable, so one collector's failure is logged and the
            // later steps still run.
            runCatching { step(delegate) }.onFailure { Timber.e(it, "tracking for ${kind.name} failed") }
        }
    }

    /**
     * Tells the enabled collectors that the user has just registered.
     */
    fun registerUser() {
        // Each kind is looked up again here. A collector that is off is skipped, and each enabled
        // one gets registered=true through SET.
        Collector.values().forEach { kind ->
            collector(kind)?.updateUserProperties(mapOf(USER_REGISTERED to true), UserPropertyAction.SET)
        }
    }

    /**
     * The value sent for a line or line category, empty when there is none.
     */
    fun getMainLineOrEmpty(value: String?): String = value.orEmpty()

    companion object {
        // User property key that registerUser sets to true.
        const val USER_REGISTERED = "registered"
    }
}
