/*
 * Holds one server leg of a journey as plain fields: start and end stops (Stop or its subclasses),
 * the mode as a raw string, a duration, the encoded route projections, the vehicle journey run on
 * it, its disruptions and any ride-sharing user journeys. No field is checked or defaulted, so
 * lists, arrays and dates are null until set.
 */
package com.calberio.instantbase.model.trip.results;

import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney;
import com.calberio.instantbase.model.disruptions.Disruption;
import com.calberio.instantbase.model.schedules.vehiclejourney.VehicleJourney;
import com.calberio.instantbase.model.stop.Stop;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** One path (leg) of a journey: its start and end, drawn route, and ride-sharing offers on it. */
public class Path implements Serializable {
    private Stop start;
    private Stop end;
    private String mode;
    /**
     * An int that reads 0 when no duration was set.
     */
    private int duration;
    private String[] routeProjections;
    private List<UserJourney> userjourneys;
    private Date departureDate;
    private Date arrivalDate;
    private VehicleJourney vehiclejourney;
    private List<Disruption> disruptions;

    public Stop getStart() { return start; }
    public void setStart(Stop start) { this.start = start; }
    public Stop getEnd() { return end; }
    public void setEnd(Stop end) { this.end = end; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    /**
     * Returns the stored array itself, so writing into it changes this path.
     */
    public String[] getRouteProjections() { return routeProjections; }
    public void setRouteProjections(String[] routeProjections) { this.routeProjections = routeProjections; }
    public List<UserJourney> getUserjourneys() { return userjourneys; }
    public void setUserjourneys(List<UserJourney> userjourneys) { this.userjourneys = userjourneys; }
    /**
     * The Date objects are stored and returned as given; changing one from outside changes this
     * path's time too.
     */
    public Date getDepartureDate() { return departureDate; }
    public void setDepartureDate(Date departureDate) { this.departureDate = departureDate; }
    public Date getArrivalDate() { return arrivalDate; }
    public void setArrivalDate(Date arrivalDate) { this.arrivalDate = arrivalDate; }
    public VehicleJourney getVehiclejourney() { return vehiclejourney; }
    public void setVehiclejourney(VehicleJourney vehiclejourney) { this.vehiclejourney = vehiclejourney; }
    public List<Disruption> getDisruptions() { return disruptions; }
    public void setDisruptions(List<Disruption> disruptions) { this.disruptions = disruptions; }
}
