/*
 * Adds the flight's departure date and time to Place as raw strings that Gson maps from
 * departuredate and departuretime. Nothing here parses or checks their format, and absent keys
 * leave them null.
 */
package com.is.android.domain.network.location;

import com.calberio.instantbase.model.Place;
import com.google.gson.annotations.SerializedName;

/**
 * A flight used as a trip destination: the trip must arrive by its departure date and time.
 */
public class Flight extends Place {

    @SerializedName("departuredate")
    private String departuredate;

    @SerializedName("departuretime")
    private String departuretime;

    public String getDeparturedate() {
        return departuredate;
    }

    public void setDeparturedate(String departuredate) {
        this.departuredate = departuredate;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }
}
