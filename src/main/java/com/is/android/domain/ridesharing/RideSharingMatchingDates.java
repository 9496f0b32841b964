/*
 * Immutable pair of start and end time strings that Jackson writes under the keys start and end in
 * a ride-sharing journey request.
 */
package com.is.android.domain.ridesharing;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The window of departure times, as sent in a journey request, in which a ride-sharing offer matches. */
public class RideSharingMatchingDates {
    @JsonProperty("start")
    private String start;
    @JsonProperty("end")
    private String end;

    public RideSharingMatchingDates(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() { return start; }

    public String getEnd() { return end; }
}
