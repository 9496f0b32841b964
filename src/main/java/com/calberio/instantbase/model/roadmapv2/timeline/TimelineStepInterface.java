/*
 * Lets the roadmap timeline draw any step type through one contract: title, subtitle, departure
 * place, duration in seconds, stand and mobility facilities, and whether there are intermediate
 * steps, with their label. The methods taking a Context return display text.
 */
package com.calberio.instantbase.model.roadmapv2.timeline;

import android.content.Context;
import android.text.Spannable;

import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface;

/** A journey step as the roadmap timeline shows it. */
public interface TimelineStepInterface extends TimelineAdapterItem {
    Spannable getTimelineTitle(Context context);

    String getTimelineSubtitle();

    String getTimelineDepartureLocation();

    String getTimelineDepartureLocality();

    int getTimelineDurationInSec();

    TimelineStandInterface getStand();

    CharSequence getTimelineMobilityFacilities(Context context);

    boolean hasTimelineIntermediateSteps();

    String getTimelineIntermediateStepsLabel(Context context);
}
