/*
 * Holds, as plain data, the check-in figures of one airport path: an id, the info and messageFr
 * texts, and five integer durations. It has no logic, so callers read and set each field through
 * its getter and setter. Being Serializable lets it travel inside a Parcel or Intent beside the
 * other airport classes of this package.
 */
package com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo;

import java.io.Serializable;

/** Check-in desk of an airport path: times in minutes, info is the hall. */
public class Aircheck implements Serializable {
    private String id;
    private String info;
    private String messageFr;
    /**
     * The durations are primitive ints, so a check-in whose times were never set reads as 0
     * minutes rather than null.
     */
    private int processtime;
    private int processtimewithlugagges;
    private int timetoPark;
    private int timetosecurity;
    private int timetostoparea;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getMessageFr() { return messageFr; }
    public void setMessageFr(String messageFr) { this.messageFr = messageFr; }
    public int getProcesstime() { return processtime; }
    public void setProcesstime(int processtime) { this.processtime = processtime; }
    public int getProcesstimewithlugagges() { return processtimewithlugagges; }
    public void setProcesstimewithlugagges(int processtimewithlugagges) { this.processtimewithlugagges = processtimewithlugagges; }
    public int getTimetoPark() { return timetoPark; }
    public void setTimetoPark(int timetoPark) { this.timetoPark = timetoPark; }
    public int getTimetosecurity() { return timetosecurity; }
    public void setTimetosecurity(int timetosecurity) { this.timetosecurity = timetosecurity; }
    public int getTimetostoparea() { return timetostoparea; }
    public void setTimetostoparea(int timetostoparea) { this.timetostoparea = timetostoparea; }
}
