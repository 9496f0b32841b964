/*
 * A Place carrying a kick scooter station's operator and its two counts: vehicles to take, and
 * free docks to leave one.
 */
package com.calberio.instantbase.model.locations.kickscooterstation;

import com.calberio.instantbase.model.Place;

/** A kick scooter station: scooters to take and docks to leave one. */
public class KickScooterStation extends Place {
    private String operatorid;
    /**
     * Both counts are ints that default to 0 when never set, so an unset station reads as empty
     * rather than unknown.
     */
    private int vehicles;
    private int availableDocks;

    public String getOperatorid() { return operatorid; }
    public void setOperatorid(String operatorid) { this.operatorid = operatorid; }
    public int getVehicles() { return vehicles; }
    public void setVehicles(int vehicles) { this.vehicles = vehicles; }
    public int getAvailableDocks() { return availableDocks; }
    public void setAvailableDocks(int availableDocks) { this.availableDocks = availableDocks; }
}
