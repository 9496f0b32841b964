/*
 * Holds one obstacle of a walking path as its type, description and coordinates. lat and lon are
 * plain doubles that read 0.0 when unset, so a missing position cannot be told from a real zero.
 */
package com.calberio.instantbase.model.trip.results.obstacle.step;

import java.io.Serializable;

/** An obstacle on a walking path (stairs, works...) shown as a marker on the map. */
public class WalkPathObstacle implements Serializable {
    private String type;
    private String description;
    private double lat;
    private double lon;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
}
