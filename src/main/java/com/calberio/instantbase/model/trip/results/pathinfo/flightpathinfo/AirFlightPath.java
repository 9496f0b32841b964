/*
 * Holds a journey's flight part as server strings and numbers: flight name and info, main
 * destination, real departure and arrival times kept as unparsed strings, check-in state,
 * timetocheck, the check, security, gate and stop-area details, and the airport stop. It
 * implements both Serializable and Parcelable. The Parcelable side simply wraps Java
 * serialization, so one format carries the whole object graph and both routes rebuild the same
 * fields.
 */
package com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.instantbase.model.stop.Stop;

import java.io.Serializable;

/** The flight part of a journey to an airport: flight, check-in and security; times in minutes. */
public class AirFlightPath implements Serializable, Parcelable {
    private String flightname;
    private String flightinfo;
    private String maindestination;
    private String departurerealtime;
    private String arrivalrealtime;
    private boolean alreadycheckedIn;
    private int timetocheck;
    private Aircheck aircheck;
    private Airsecurity airsecurity;
    private Airgate airgate;
    private Airstoparea airstoparea;
    private Stop airport;

    public String getFlightname() { return flightname; }
    public void setFlightname(String flightname) { this.flightname = flightname; }
    public String getFlightinfo() { return flightinfo; }
    public void setFlightinfo(String flightinfo) { this.flightinfo = flightinfo; }
    public String getMaindestination() { return maindestination; }
    public void setMaindestination(String maindestination) { this.maindestination = maindestination; }
    public String getDeparturerealtime() { return departurerealtime; }
    public void setDeparturerealtime(String departurerealtime) { this.departurerealtime = departurerealtime; }
    public String getArrivalrealtime() { return arrivalrealtime; }
    public void setArrivalrealtime(String arrivalrealtime) { this.arrivalrealtime = arrivalrealtime; }
    /**
     * Named get rather than is; it reads false until set, which cannot be told from a real false.
     */
    public boolean getAlreadycheckedIn() { return alreadycheckedIn; }
    public void setAlreadycheckedIn(boolean alreadycheckedIn) { this.alreadycheckedIn = alreadycheckedIn; }
    public int getTimetocheck() { return timetocheck; }
    public void setTimetocheck(int timetocheck) { this.timetocheck = timetocheck; }
    public Aircheck getAircheck() { return aircheck; }
    public void setAircheck(Aircheck aircheck) { this.aircheck = aircheck; }
    public Airsecurity getAirsecurity() { return airsecurity; }
    public void setAirsecurity(Airsecurity airsecurity) { this.airsecurity = airsecurity; }
    public Airgate getAirgate() { return airgate; }
    public void setAirgate(Airgate airgate) { this.airgate = airgate; }
    public Airstoparea getAirstoparea() { return airstoparea; }
    public void setAirstoparea(Airstoparea airstoparea) { this.airstoparea = airstoparea; }
    /** The airport stop the flight path leads to (the end of the journey on the map). */
    public Stop getAirport() { return airport; }
    public void setAirport(Stop airport) { this.airport = airport; }

    /** Parcelled as its serialized form (every part of it is Serializable), for the air steps. */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes the whole object with writeSerializable and ignores flags; createFromParcel must read
     * it back with readSerializable at the same position in the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

    /**
     * Android finds this public static final CREATOR by name when unparcelling; the cast in
     * createFromParcel throws ClassCastException if the parcel held another serialized type there.
     */
    public static final Parcelable.Creator<AirFlightPath> CREATOR = new Parcelable.Creator<AirFlightPath>() {
        @Override
        public AirFlightPath createFromParcel(Parcel in) { return (AirFlightPath) in.readSerializable(); }

        // newArray only allocates an empty array of the requested size for Parcel's typed-array
        // reads.
        @Override
        public AirFlightPath[] newArray(int size) { return new AirFlightPath[size]; }
    };
}
