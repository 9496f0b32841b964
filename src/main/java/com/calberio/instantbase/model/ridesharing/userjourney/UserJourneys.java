/*
 * Holds the ride-sharing user journeys of one response in a single list, which stays null until
 * set, so callers must check it.
 */
package com.calberio.instantbase.model.ridesharing.userjourney;

import java.io.Serializable;
import java.util.List;

/** A list of user journeys as the ride-sharing API returns it. */
public class UserJourneys implements Serializable {
    private List<UserJourney> userjourneys;

    public List<UserJourney> getUserjourneys() { return userjourneys; }
    public void setUserjourneys(List<UserJourney> userjourneys) { this.userjourneys = userjourneys; }
}
