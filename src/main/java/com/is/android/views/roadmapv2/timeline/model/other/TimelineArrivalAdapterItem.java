/*
 * Marks the end of the timeline as an adapter item that wraps the journey's last step, with both
 * equality and hash taken from that step alone.
 */
package com.is.android.views.roadmapv2.timeline.model.other;

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem;
import com.calberio.instantbase.model.trip.results.step.Step;

import java.util.Objects;

/** The end of the timeline, after arrivalStep, the last step of the journey. */
public final class TimelineArrivalAdapterItem implements TimelineAdapterItem {
    private final Step arrivalStep;

    public TimelineArrivalAdapterItem(Step arrivalStep) {
        this.arrivalStep = arrivalStep;
    }

    public Step getArrivalStep() {
        return arrivalStep;
    }

    @Override
    public boolean equals(Object o) {
        // Two items with equal steps count as the same item; through Objects.equals, a null step
        // equals only another null step.
        return o instanceof TimelineArrivalAdapterItem && Objects.equals(arrivalStep, ((TimelineArrivalAdapterItem) o).arrivalStep);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(arrivalStep);
    }
}
