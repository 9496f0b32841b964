/*
 * Names an airport stop area by id and name and gives the time from it to check-in, as plain
 * Serializable data; an unset time reads as 0.
 */
package com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo;

import java.io.Serializable;

/** Airport stop area; timetocheckin in minutes. */
public class Airstoparea implements Serializable {
    private String id;
    private String name;
    private int timetocheckin;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getTimetocheckin() { return timetocheckin; }
    public void setTimetocheckin(int timetocheckin) { this.timetocheckin = timetocheckin; }
}
