/*
 * Extends Stop with its stop area, the opposite stop point, its lines and two distances. It can be
 * built empty and filled by setters, or built from a StopPointInfo, which copies only identity,
 * position and accessibility; area, lines and distances stay unset.
 */
package com.calberio.instantbase.model.stop;

import com.calberio.instantbase.model.aroundme.StopPointInfo;
import com.calberio.instantbase.model.line.Line;

import java.util.ArrayList;
import java.util.List;

/** A stop point: one platform of a stop area, possibly paired with the opposite one. */
public class StopPoint extends Stop {
    protected StopArea stopArea;
    protected StopPoint oppositeStopPoint;
    protected List<Line> lines = new ArrayList<>();
    /**
     * Boxed, so it can be null when unknown, while distanceFromPositionInMeters below is a plain
     * int that reads 0 until set.
     */
    protected Integer distance;

    protected int distanceFromPositionInMeters;

    public StopPoint() {
    }

    /** A stop point known only by the facts of [info]. */
    public StopPoint(StopPointInfo info) {
        // A null info gives the same empty stop point as the no-argument constructor instead of
        // failing.
        if (info == null) {
            return;
        }
        id = info.getId();
        name = info.getName();
        lat = info.getLat();
        lon = info.getLon();
        wheelchairboarding = info.getWheelchairBoarding();
        existingElevator = info.getExistingElevator();
    }

    public int getDistanceFromPositionInMeters() { return distanceFromPositionInMeters; }
    public void setDistanceFromPositionInMeters(int distanceFromPositionInMeters) { this.distanceFromPositionInMeters = distanceFromPositionInMeters; }

    public StopArea getStopArea() { return stopArea; }
    public void setStopArea(StopArea stopArea) { this.stopArea = stopArea; }
    public StopPoint getOppositeStopPoint() { return oppositeStopPoint; }
    public void setOppositeStopPoint(StopPoint oppositeStopPoint) { this.oppositeStopPoint = oppositeStopPoint; }
    public List<Line> getLines() { return lines; }
    public void setLines(List<Line> lines) { this.lines = lines; }
    public Integer getDistance() { return distance; }
    public void setDistance(Integer distance) { this.distance = distance; }
}
