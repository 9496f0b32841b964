/*
 * Wraps the list of journeys from the planner's reply; the list stays null until set, so callers
 * must handle a missing list.
 */
package com.calberio.instantbase.model.responses;

import java.io.Serializable;
import com.calberio.instantbase.model.trip.Journey;
import java.util.List;

/** The journey planner's reply: the journeys found. */
public class JourneysReponse implements Serializable {
    private List<Journey> journeys;

    public List<Journey> getJourneys() { return journeys; }
    public void setJourneys(List<Journey> journeys) { this.journeys = journeys; }
}
