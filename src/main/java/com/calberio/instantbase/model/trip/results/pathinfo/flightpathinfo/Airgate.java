/*
 * Keeps a gate's name and its minimum time as plain Serializable data; mintime is an int, so an
 * unset value reads as 0.
 */
package com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo;

import java.io.Serializable;

/** Boarding gate; mintime in minutes before departure. */
public class Airgate implements Serializable {
    private String name;
    private int mintime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMintime() { return mintime; }
    public void setMintime(int mintime) { this.mintime = mintime; }
}
