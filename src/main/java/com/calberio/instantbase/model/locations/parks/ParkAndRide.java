package com.calberio.instantbase.model.locations.parks;

/** A park and ride: a car park next to public transport. */
public class ParkAndRide extends Park<Object> {
}
