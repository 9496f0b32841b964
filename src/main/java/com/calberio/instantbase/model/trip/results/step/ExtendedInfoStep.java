/*
 * Exposes a step's SectionInfo list behind one interface, so callers need not know the concrete
 * step class.
 */
package com.calberio.instantbase.model.trip.results.step;

import com.calberio.instantbase.model.trip.results.pathinfo.cyclability.SectionInfo;

import java.util.List;

/** A step whose path comes with sections of extra information (e.g. cyclability) to draw. */
public interface ExtendedInfoStep {
    List<SectionInfo> getSectionInfos();
}
