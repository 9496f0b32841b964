/*
 * Carries the vehicle journey of a ride-sharing step as plain strings: its own id and the id,
 * short name, colour and mode of its line. Nothing is parsed or checked here, and every field is
 * null until set.
 */
package com.calberio.instantbase.model.ridesharing.userjourney.step;

import java.io.Serializable;

/** The vehicle journey of a step: its line (id, short name, colour, mode). */
public class VehicleJourneyInfo implements Serializable {
    private String id;
    private String lineId;
    private String lineSname;
    private String color;
    private String mode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLineId() { return lineId; }
    public void setLineId(String lineId) { this.lineId = lineId; }
    public String getLineSname() { return lineSname; }
    public void setLineSname(String lineSname) { this.lineSname = lineSname; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
}
