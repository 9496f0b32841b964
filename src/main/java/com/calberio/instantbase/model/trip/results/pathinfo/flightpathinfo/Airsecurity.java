/*
 * Carries a checkpoint's name and three durations as plain Serializable data, with nothing beyond
 * getters and setters.
 */
package com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo;

import java.io.Serializable;

/** Security checkpoint of an airport path: times in minutes. */
public class Airsecurity implements Serializable {
    private String name;
    /**
     * processtime, timetogate and waittime are separate ints that nothing here adds up, so a
     * caller wanting a total must sum them itself.
     */
    private int processtime;
    private int timetogate;
    private int waittime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getProcesstime() { return processtime; }
    public void setProcesstime(int processtime) { this.processtime = processtime; }
    public int getTimetogate() { return timetogate; }
    public void setTimetogate(int timetogate) { this.timetogate = timetogate; }
    public int getWaittime() { return waittime; }
    public void setWaittime(int waittime) { this.waittime = waittime; }
}
