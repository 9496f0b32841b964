/*
 * A serializable bean with a stop point's id, name, position and accessibility facts; every field
 * is nullable.
 */
package com.calberio.instantbase.model.aroundme;

import com.calberio.instantbase.model.WheelChairBoarding;

import java.io.Serializable;

/** The few facts about a stop point the around-me and favorites screens keep. */
public class StopPointInfo implements Serializable {
    private String id;
    private String name;
    /**
     * Boxed, so null means unknown; both lat and lon must be checked before building a position.
     */
    private Double lat;
    private Double lon;
    /**
     * Can be null besides the three enum values, so readers must handle null too.
     */
    private WheelChairBoarding wheelchairBoarding;
    /**
     * True, false or null; unboxing a null into a boolean throws.
     */
    private Boolean existingElevator;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLon() { return lon; }
    public void setLon(Double lon) { this.lon = lon; }
    public WheelChairBoarding getWheelchairBoarding() { return wheelchairBoarding; }
    public void setWheelchairBoarding(WheelChairBoarding wheelchairBoarding) { this.wheelchairBoarding = wheelchairBoarding; }
    public Boolean getExistingElevator() { return existingElevator; }
    public void setExistingElevator(Boolean existingElevator) { this.existingElevator = existingElevator; }
}
