/*
 * Models one journey step and flattens it into an Android Parcel so it can pass between screens.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them. Enum and
 * Transport values travel as strings: mode by its name, transport through transportName. Beyond
 * the data, it gives the roadmap timeline defaults (its own duration, no intermediate stops, no
 * operator) that subclasses override, and getInfosAsString gives their toString a shared prefix.
 */
package com.calberio.instantbase.model.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem;
import com.calberio.instantbase.model.stop.Stop;
import com.calberio.instantbase.model.stop.StopPoint;
import com.calberio.model.core.data.transport.Modes;
import com.calberio.model.core.data.transport.Transport;

/**
 * One step of a journey (public transport, walk, bike station, airport...). Subclasses write their
 * own fields after these in writeToParcel and read them in the same order after super(in).
 */
public class Step implements Parcelable, TimelineAdapterItem {
    /**
     * Stored as a Modes enum but parceled by its name; a null mode is allowed and written as a
     * null string.
     */
    protected Modes mode;
    protected Stop from;
    protected Stop to;
    protected int duration;
    protected int distance;
    /**
     * Parceled with writeStringArray, so a null array reads back as null through
     * createStringArray.
     */
    protected String[] routeProjection;
    protected StopPoint startPoint;
    protected Stop fromStop;
    protected Stop toStop;
    /**
     * Hours are kept as plain strings and parceled unchanged; no parsing happens here.
     */
    protected String departureHour;
    protected String arrivalHour;
    protected Transport transport;
    protected Via via;
    protected String origin;

    public Step() {
    }

    protected Step(Parcel in) {
        String modeName = in.readString();
        // A null name stands for a null mode; any other name must match a Modes constant, since
        // Enum.valueOf throws IllegalArgumentException otherwise.
        mode = modeName == null ? null : Modes.valueOf(modeName);
        // Stop, StopPoint and Via are read back through Java serialization, which rebuilds each
        // object from its serialized bytes.
        from = (Stop) in.readSerializable();
        to = (Stop) in.readSerializable();
        // duration and distance go through writeInt and readInt, so they read back exactly,
        // including 0 for an unset value.
        duration = in.readInt();
        distance = in.readInt();
        routeProjection = in.createStringArray();
        startPoint = (StopPoint) in.readSerializable();
        fromStop = (Stop) in.readSerializable();
        toStop = (Stop) in.readSerializable();
        departureHour = in.readString();
        arrivalHour = in.readString();
        // Counterpart of transportName in writeToParcel; both sides must agree on the string used
        // for each Transport kind.
        transport = Transport.Companion.from(in.readString());
        via = (Via) in.readSerializable();
        // The last field read, matching the last one written; subclasses continue reading from
        // this point.
        origin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position, or every later read is shifted.
        dest.writeString(mode == null ? null : mode.name());
        dest.writeSerializable(from);
        dest.writeSerializable(to);
        dest.writeInt(duration);
        dest.writeInt(distance);
        dest.writeStringArray(routeProjection);
        dest.writeSerializable(startPoint);
        dest.writeSerializable(fromStop);
        dest.writeSerializable(toStop);
        dest.writeString(departureHour);
        dest.writeString(arrivalHour);
        // Transport is written as one string rather than as an object, so only its mode name, poi
        // name or step name survives the round trip.
        dest.writeString(transportName(transport));
        dest.writeSerializable(via);
        dest.writeString(origin);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Rebuilds a plain Step through the Parcel constructor; PrivateBikeStep declares its own
     * CREATOR so that it comes back as itself.
     */
    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    public Modes getMode() { return mode; }
    public void setMode(Modes mode) { this.mode = mode; }
    public Stop getFrom() { return from; }
    public void setFrom(Stop from) { this.from = from; }
    public Stop getTo() { return to; }
    public void setTo(Stop to) { this.to = to; }
    /** Duration in seconds. */
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    /** Distance in metres. */
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public String[] getRouteProjection() { return routeProjection; }
    public void setRouteProjection(String[] routeProjection) { this.routeProjection = routeProjection; }
    public StopPoint getStartPoint() { return startPoint; }
    public void setStartPoint(StopPoint startPoint) { this.startPoint = startPoint; }

    public Stop getFromStop() { return fromStop; }
    public void setFromStop(Stop fromStop) { this.fromStop = fromStop; }
    public Stop getToStop() { return toStop; }
    public void setToStop(Stop toStop) { this.toStop = toStop; }
    public String getDepartureHour() { return departureHour; }
    public void setDepartureHour(String departureHour) { this.departureHour = departureHour; }
    public String getArrivalHour() { return arrivalHour; }
    public void setArrivalHour(String arrivalHour) { this.arrivalHour = arrivalHour; }

    /** What the step uses (a mode, a place kind or a named step); null when not set. */
    public Transport getTransport() { return transport; }
    public void setTransport(Transport transport) { this.transport = transport; }
    /** The exit or entrance this step leads through; null when it has none. */
    public Via getVia() { return via; }
    public void setVia(Via via) { this.via = via; }

    /** The name Transport.from reads back. */
    private static String transportName(Transport transport) {
        // Tested in the order Mode, Poi, Step; a null transport fails every instanceof test and
        // falls through to the final return.
        if (transport instanceof Transport.Mode) return ((Transport.Mode) transport).getMode().name();
        if (transport instanceof Transport.Poi) return ((Transport.Poi) transport).getPoi().name();
        if (transport instanceof Transport.Step) return ((Transport.Step) transport).getName();
        // Reached for null or for any other Transport kind, which is then written as a null
        // string.
        return null;
    }

    /** Where the step was computed (e.g. a routing partner's name); null for the planner's own. */
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }

    /** The duration the roadmap timeline shows, in seconds (not minutes): the step's duration. */
    public int getTimelineDurationInSec() { return getDuration(); }

    /** Whether the timeline row can unfold intermediate stops; none by default. */
    public boolean hasTimelineIntermediateSteps() { return false; }

    /** The label of the intermediate stops ("5 stops"); none by default. */
    public String getTimelineIntermediateStepsLabel(android.content.Context context) { return null; }

    /** The operator of this step; none by default. */
    public String getStepOperatorId() {
        return null;
    }

    /** The common fields, for the subclasses' toString. */
    protected String getInfosAsString() {
        // A null from or to prints as null instead of failing; with mode null, from "A", no to,
        // 300 and 400 this gives "mode=null, from=A, to=null, duration=300, distance=400".
        return "mode=" + mode + ", from=" + (from == null ? null : from.getName())
                + ", to=" + (to == null ? null : to.getName()) + ", duration=" + duration
                + ", distance=" + distance;
    }
}
