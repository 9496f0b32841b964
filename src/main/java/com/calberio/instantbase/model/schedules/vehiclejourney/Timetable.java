/*
 * Holds one stop's departure in a vehicle journey's timetable as the server sends it, with the
 * stop's id and name and the line mode. departuretime stays a string and is not parsed here, and
 * all values are stored exactly as given.
 */
package com.calberio.instantbase.model.schedules.vehiclejourney;

import java.io.Serializable;

/**
 * One stop of a vehicle journey's timetable: when the vehicle leaves it (departuretime, ISO 8601
 * local time), in how many seconds (departurewait) and whether that is real time (realtime 1) or
 * diverted (2).
 */
public class Timetable implements Serializable {
    private String stoppointid;
    private String stoppointname;
    private String linemode;
    private String departuretime;
    private int departurewait;
    /**
     * Unset, it is 0, which matches neither coded value.
     */
    private int realtime;
    /**
     * Only its setter sets it; nothing here derives it from departurewait, so a wait of 0 does not
     * make it true.
     */
    private boolean departureNow;

    public String getStoppointid() { return stoppointid; }
    public void setStoppointid(String stoppointid) { this.stoppointid = stoppointid; }
    public String getStoppointname() { return stoppointname; }
    public void setStoppointname(String stoppointname) { this.stoppointname = stoppointname; }
    public String getLinemode() { return linemode; }
    public void setLinemode(String linemode) { this.linemode = linemode; }
    public String getDeparturetime() { return departuretime; }
    public void setDeparturetime(String departuretime) { this.departuretime = departuretime; }
    public int getDeparturewait() { return departurewait; }
    public void setDeparturewait(int departurewait) { this.departurewait = departurewait; }
    public int getRealtime() { return realtime; }
    public void setRealtime(int realtime) { this.realtime = realtime; }
    public boolean isDepartureNow() { return departureNow; }
    public void setDepartureNow(boolean departureNow) { this.departureNow = departureNow; }
}
