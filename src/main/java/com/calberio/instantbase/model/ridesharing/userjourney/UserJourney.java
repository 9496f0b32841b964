/*
 * A Serializable user journey for ride sharing, grouping the owner, the requests on it, its start
 * position, vehicle and booking link. Only id, type, user and requests have setters here; the
 * other fields are read through getters only.
 */
package com.calberio.instantbase.model.ridesharing.userjourney;

import java.io.Serializable;
import com.calberio.instantbase.model.user.User;
import com.calberio.instantbase.model.user.Vehicle;
import com.calberio.instantbase.model.ridesharing.Request;
import com.calberio.instantbase.model.ridesharing.RideSharingPosition;
import java.util.List;

/** A user's ride-sharing journey (as driver or passenger) with the requests made on it. */
public class UserJourney implements Serializable {
    private String id;
    /**
     * The ride-sharing type is free text; nothing here restricts it to driver or passenger.
     */
    private String ridesharingtype;
    private User user;
    /**
     * Null until set rather than an empty list, so callers must check before iterating.
     */
    private List<Request> requests;
    private RideSharingPosition from;
    private Link link;
    /**
     * Defaults to 0 when not given.
     */
    private int nbJourneys;
    private Vehicle vehicle;
    /**
     * Read through islineRideSharingMode, with the lowercase l in that name.
     */
    private boolean lineRideSharingMode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRidesharingtype() { return ridesharingtype; }
    public void setRidesharingtype(String ridesharingtype) { this.ridesharingtype = ridesharingtype; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public List<Request> getRequests() { return requests; }
    public void setRequests(List<Request> requests) { this.requests = requests; }
    /** Where this journey starts (its ride-sharing position). */
    public RideSharingPosition getFrom() { return from; }
    /** Where the journey is booked (the operator's page); null when it has none. */
    public Link getLink() { return link; }
    /** How many ads of the line match the journey (line ride-sharing mode). */
    public int getNbJourneys() { return nbJourneys; }
    public Vehicle getVehicle() { return vehicle; }
    /** Whether the journey is a ride-sharing line's (with matching ads) rather than one driver's ad. */
    public boolean islineRideSharingMode() { return lineRideSharingMode; }

    /** A link to the operator's page of the journey. */
    public static class Link implements Serializable {
        /**
         * The operator page address; null until filled, and this class has no setter for it.
         */
        private String url;

        public String getUrl() { return url; }
    }
}
