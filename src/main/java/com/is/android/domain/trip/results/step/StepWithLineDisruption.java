/*
 * Shared by PTStep and TODStep so code can take the line and its disruptions from either step
 * without knowing which one it has.
 */
package com.is.android.domain.trip.results.step;

import com.calberio.instantbase.model.disruptions.Disruption;
import com.calberio.instantbase.model.line.Line;

import java.util.List;

/**
 * A step run by a line, that can carry the disruptions of that line (shown in the roadmap above the step).
 */
public interface StepWithLineDisruption {

    Line getLine();

    List<Disruption> getDisruptions();
}
