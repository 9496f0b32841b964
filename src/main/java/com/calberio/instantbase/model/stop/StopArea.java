/*
 * Extends Stop with the lines serving the area and the bike-sharing and park-and-ride places at
 * it. The three has-checks treat a null list and an empty one alike, so callers need no null test
 * of their own.
 */
package com.calberio.instantbase.model.stop;

import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.locations.BikeSharingStation;
import com.calberio.instantbase.model.locations.parks.ParkAndRide;

import java.util.ArrayList;
import java.util.List;

/** A stop area: a group of stop points served by lines. */
public class StopArea extends Stop {
    protected List<Line> lines = new ArrayList<>();
    /** The bike-sharing stations and park-and-rides at the stop area, when the response gives them. */
    protected List<BikeSharingStation> bikesharingstations;
    protected List<ParkAndRide> parkandrides;

    public StopArea() {
    }

    public List<Line> getLines() { return lines; }
    public void setLines(List<Line> lines) { this.lines = lines; }

    public boolean hasBikeStations() {
        return bikesharingstations != null && !bikesharingstations.isEmpty();
    }

    public boolean hasParkAndRides() {
        return parkandrides != null && !parkandrides.isEmpty();
    }

    public boolean hasLines() {
        return lines != null && !lines.isEmpty();
    }

    /**
     * Routes getModes to getStringModes, so a stop area never reports null modes.
     */
    @Override
    public List<String> getModes() {
        return getStringModes();
    }
}
