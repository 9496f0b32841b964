/*
 * Describes one run of a line as the server sends it: the Line object, the run's colours and
 * vehicle number, its direction, and its destination both as display text and as an id. All values
 * are plain fields stored as given, null until set, with no parsing or checks.
 */
package com.calberio.instantbase.model.schedules.vehiclejourney;

import java.io.Serializable;
import com.calberio.instantbase.model.line.Line;

/** A vehicle journey (one run of a line): its line, colours, vehicle and destination. */
public class VehicleJourney implements Serializable {
    private String id;
    private Line line;
    /**
     * color and textColor are kept as the raw strings the server gives; turning them into colours
     * is left to the caller.
     */
    private String color;
    private String textColor;
    private String vehicleNumber;
    private String direction;
    private String destinationdisplay;
    private String destinationId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Line getLine() { return line; }
    public void setLine(Line line) { this.line = line; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getTextColor() { return textColor; }
    public void setTextColor(String textColor) { this.textColor = textColor; }
    public String getVehicleNumber() { return vehicleNumber; }
    public void setVehicleNumber(String vehicleNumber) { this.vehicleNumber = vehicleNumber; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public String getDestinationdisplay() { return destinationdisplay; }
    public void setDestinationdisplay(String destinationdisplay) { this.destinationdisplay = destinationdisplay; }
    public String getDestinationId() { return destinationId; }
    public void setDestinationId(String destinationId) { this.destinationId = destinationId; }
}
