/*
 * Builds the boarding-gate step of a flight path from the gate, the flight path, the security area
 * and the overall path. It stores the gate name, the flight state, a label made of the flight name
 * and main destination, the route projections and two formatted durations. The source
 * AirFlightPath itself is also kept and travels inside the Parcel as a nested Parcelable. Setters
 * let callers replace each display value after construction, and writeToParcel and the Parcel
 * constructor share one field order.
 */
package com.is.android.domain.trip.results.step;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.core.R;
import com.calberio.core.util.FormatTools;
import com.calberio.instantbase.model.trip.results.Path;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.AirFlightPath;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.Airgate;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.Airsecurity;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.model.core.data.transport.Modes;

public class AirGateStep extends Step {
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AirGateStep> CREATOR = new Parcelable.Creator<AirGateStep>() {
        @Override
        public AirGateStep createFromParcel(Parcel in) {
            return new AirGateStep(in);
        }

        @Override
        public AirGateStep[] newArray(int size) {
            return new AirGateStep[size];
        }
    };
    private String timeToGate;
    private String door;
    private String state;
    private String flightInfo;
    private String[] routeProjection;

    private String waitTime;

    public AirFlightPath getPathSrc() {
        return pathSrc;
    }

    private AirFlightPath pathSrc;

    public String getTimeToGate() {
        return timeToGate;
    }

    public void setTimeToGate(String timeToGate) {
        this.timeToGate = timeToGate;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public String[] getRouteProjection() {
        return routeProjection;
    }

    public void setRouteProjection(String[] routeProjection) {
        this.routeProjection = routeProjection;
    }

    public String getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(String flightInfo) {
        this.flightInfo = flightInfo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public AirGateStep(Airgate airgate, AirFlightPath pathAir, Airsecurity airsecurity, Path path, Context context) {
        door = airgate.getName();
        state = pathAir.getFlightinfo();

        // Produces a label with a trailing space: name FL1 and destination Nice give "FL1 (Nice)
        // ". A null part appears as the text null through string concatenation.
        flightInfo = pathAir.getFlightname() + " (" + pathAir.getMaindestination() + ") ";
        routeProjection = path.getRouteProjections();

        // The time to the gate comes from the Airsecurity, not the Airgate; the gate supplies only
        // the minimum waiting time.
        timeToGate = FormatTools.formatMinutes(airsecurity.getTimetogate(), context.getString(R.string.suffix_unit_hour));

        waitTime = FormatTools.formatMinutes(airgate.getMintime(), context.getString(R.string.suffix_unit_hour));


        // The step's arrival hour is set to the flight's real departure time.
        setArrivalHour(pathAir.getDeparturerealtime());

        this.pathSrc = pathAir;

        setMode(Modes.GATE);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(door);
        dest.writeString(state);
        dest.writeString(flightInfo);
        // writeStringArray and createStringArray carry the array length along with the items, so a
        // null routeProjection comes back as null.
        dest.writeStringArray(routeProjection);
        dest.writeString(timeToGate);
        dest.writeString(waitTime);
        dest.writeParcelable(pathSrc, 0);
    }

    protected AirGateStep(Parcel in) {
        super(in);
        door = in.readString();
        state = in.readString();
        flightInfo = in.readString();
        routeProjection = in.createStringArray();

        timeToGate = in.readString();
        waitTime = in.readString();

        // Passing AirFlightPath's class loader lets the nested object's CREATOR be found. This
        // must stay the last read, to match writeParcelable as the last write.
        pathSrc = in.readParcelable(AirFlightPath.class.getClassLoader());
    }

}
