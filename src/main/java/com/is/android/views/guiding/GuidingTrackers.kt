/*
 * Each function returns a receiver lambda that a tracking call applies to its builder. The journey
 * start fills both the BI and the Mixpanel parts of a TrackBuilder. The restart adds the view
 * model's current tags to the extras of a Mixpanel builder.
 */
package com.`is`.android.views.guiding

import com.calberio.sdktagmanager.TrackBuilder
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.trackbuilder.MixpanelTrackBuilder

/**
 * Start of a guided journey, sent to the BI collector: [id] is the results id of the search the
 * journey comes from, [destinationFormId] the journey's own id.
 */
internal fun journeyStartTracker(id: String, destinationFormId: String): TrackBuilder.() -> Unit = {
    bi { }
    mixpanel {
        // Assigning replaces any extras the builder already held with exactly these two tags.
        extras = listOf(BaseTag("results_id", id), BaseTag("journey_id", destinationFormId))
    }
}

/** Restart of the guided journey from the current step: the tags the view model collected. */
internal fun restartJourneyMixpanelTracker(viewModel: GuidingViewModel): MixpanelTrackBuilder.() -> Unit = {
    extras = extras + viewModel.currentTags
}
