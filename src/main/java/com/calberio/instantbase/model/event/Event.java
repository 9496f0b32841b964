/*
 * Extends Place with start and end dates. Parcelled through Place's CREATOR, it comes back as a
 * plain Place without them.
 */
package com.calberio.instantbase.model.event;

import com.calberio.instantbase.model.Place;

/** An event used as a destination; dates are ISO 8601 strings. */
public class Event extends Place {
    private String startDate;
    private String endDate;

    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
