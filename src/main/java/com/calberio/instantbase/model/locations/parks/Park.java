package com.calberio.instantbase.model.locations.parks;

import com.calberio.instantbase.model.Place;

/**
 * A car park; T is the kind of extra details its server entry carries. Capacities are counts of
 * places, NO_CAPACITY when unknown. timetocheck is minutes to the check-in of an airport park.
 */
public class Park<T> extends Place {
    public static final int NO_CAPACITY = -1;

    protected int capacity = NO_CAPACITY;
    protected int availableparks = NO_CAPACITY;
    protected boolean covered;
    protected String timemode;
    protected int timetocheck;
    protected T details;

    public int getCapacity() { return capacity; }
    public void setCapacity(int capacity) { this.capacity = capacity; }
    public int getAvailableparks() { return availableparks; }
    public void setAvailableparks(int availableparks) { this.availableparks = availableparks; }
    public boolean isCovered() { return covered; }
    public void setCovered(boolean covered) { this.covered = covered; }
    public String getTimemode() { return timemode; }
    public void setTimemode(String timemode) { this.timemode = timemode; }
    public int getTimetocheck() { return timetocheck; }
    public void setTimetocheck(int timetocheck) { this.timetocheck = timetocheck; }
    public T getDetails() { return details; }
    public void setDetails(T details) { this.details = details; }
}
