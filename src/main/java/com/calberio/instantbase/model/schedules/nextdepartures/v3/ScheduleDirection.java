/*
 * Groups the stop points of one line direction for next departures, keeping the direction's raw
 * name and its display label as strings.
 */
package com.calberio.instantbase.model.schedules.nextdepartures.v3;

import com.calberio.instantbase.model.stop.StopPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One direction of a line for next departures: its name (e.g. "OUTWARD"), label and stop points. */
public class ScheduleDirection implements Serializable {
    private String direction;
    private String display;
    private List<StopPoint> stopPoints = new ArrayList<>();

    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    /**
     * A null list, possible after setStopPoints(null), yields a fresh empty list that is not
     * stored, so adding to it never reaches this direction.
     */
    public List<StopPoint> getStopPoints() { return stopPoints == null ? new ArrayList<>() : stopPoints; }
    public void setStopPoints(List<StopPoint> stopPoints) { this.stopPoints = stopPoints; }
}
