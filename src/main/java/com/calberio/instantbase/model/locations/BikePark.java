/*
 * Models a bike park as a Park with untyped details and adds a list of nearby alternative bike
 * parks.
 */
package com.calberio.instantbase.model.locations;

import com.calberio.instantbase.model.locations.parks.Park;

import java.util.ArrayList;
import java.util.List;

/** A bike park (open or covered racks); see Park for capacities. */
public class BikePark extends Park<Object> {
    public static final int NO_CAPACITY = Park.NO_CAPACITY;

    /**
     * Starts as an empty list, so getAlternatives gives a list even when no alternatives were set.
     */
    private List<BikePark> alternatives = new ArrayList<>();

    /** Other bike parks near this one. */
    public List<BikePark> getAlternatives() { return alternatives; }
    public void setAlternatives(List<BikePark> alternatives) { this.alternatives = alternatives; }
}
