/*
 * Builds a summary step for a flight path, holding a flight label, the times to the stop area, to
 * the park and to check-in, and flags for whether check-in is already done and whether a park is
 * used. Durations are formatted once at construction: the flight's Aircheck supplies the first two
 * and the AirFlightPath the third. The step takes its departure hour and start stop from the
 * flight and the overall path, and it is copied through a Parcel in a fixed field order.
 */
package com.is.android.domain.trip.results.step;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.core.R;
import com.calberio.core.util.FormatTools;
import com.calberio.instantbase.model.trip.results.Path;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.AirFlightPath;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.model.core.data.transport.Modes;

public class AirResumeStep  extends Step {

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AirResumeStep> CREATOR = new Parcelable.Creator<AirResumeStep>() {
        @Override
        public AirResumeStep createFromParcel(Parcel in) {
            return new AirResumeStep(in);
        }

        @Override
        public AirResumeStep[] newArray(int size) {
            return new AirResumeStep[size];
        }
    };


    private String flightInfo;

    private String timeToStopArea;
    private String timeToPark;

    private String timetocheck;
    private boolean isAlreadyCheckIn;
    private boolean isPark;

    public boolean isPark() {
        return isPark;
    }

    public void setIsPark(boolean isPark) {
        this.isPark = isPark;
    }

    public boolean isAlreadyCheckIn() {
        return isAlreadyCheckIn;
    }

    public void setIsAlreadyCheckIn(boolean isAlreadyCheckIn) {
        this.isAlreadyCheckIn = isAlreadyCheckIn;
    }

    public String getTimeToStopArea() {
        return timeToStopArea;
    }

    public void setTimeToStopArea(String timeToStopArea) {
        this.timeToStopArea = timeToStopArea;
    }

    public String getTimeToPark() {
        return timeToPark;
    }

    public void setTimeToPark(String timeToPark) {
        this.timeToPark = timeToPark;
    }

    public String getTimetocheck() {
        return timetocheck;
    }

    public void setTimetocheck(String timetocheck) {
        this.timetocheck = timetocheck;
    }

    public String getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(String flightInfo) {
        this.flightInfo = flightInfo;
    }

    public AirResumeStep(AirFlightPath pathAir, Path path, boolean isPark, Context context) {

        flightInfo = pathAir.getFlightname() + " (" + pathAir.getMaindestination() + ") ";

        // pathAir.getAircheck() is dereferenced twice, so the flight path must carry an Aircheck
        // or construction fails with a NullPointerException.
        timeToStopArea = FormatTools.formatMinutes(pathAir.getAircheck().getTimetostoparea(), context.getString(R.string.suffix_unit_hour));

        timeToPark = FormatTools.formatMinutes(pathAir.getAircheck().getTimetoPark(), context.getString(R.string.suffix_unit_hour));

        timetocheck = FormatTools.formatMinutes(pathAir.getTimetocheck(), context.getString(R.string.suffix_unit_hour));

        isAlreadyCheckIn = pathAir.getAlreadycheckedIn();
        // isPark is decided by the caller rather than read from the flight path, unlike
        // isAlreadyCheckIn.
        this.isPark = isPark;

        // The departure hour of this step is the flight's real arrival time, and its starting stop
        // is the start of the overall path.
        setDepartureHour(pathAir.getArrivalrealtime());
        setFromStop(path.getStart());

        setMode(Modes.AIRRESUME);
    }


    /**
     * Reads Step's fields first, then four strings and two flag bytes, in the order writeToParcel
     * writes them; any nonzero byte counts as true.
     */
    protected AirResumeStep(Parcel in) {
        super(in);
        flightInfo = in.readString();
        timeToStopArea = in.readString();
        timeToPark = in.readString();
        timetocheck = in.readString();
        isAlreadyCheckIn = in.readByte() != 0;
        isPark = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeString(flightInfo);
        out.writeString(timeToStopArea);
        out.writeString(timeToPark);
        out.writeString(timetocheck);

        out.writeByte((byte) (isAlreadyCheckIn ? 1 : 0));
        out.writeByte((byte) (isPark ? 1 : 0));
    }
}
