/*
 * Builds the security-checkpoint step of a flight path from an Airsecurity and an Aircheck. It
 * formats the waiting, walking, gate and processing times with the localized hour suffix and keeps
 * the checkpoint name. One of the three constructors chains to the full one with defaults, and
 * another skips timemode and timeFrom entirely, leaving them null. The resulting values are
 * exposed through getters and setters and round-trip through a Parcel whose write order and read
 * order must match.
 */
package com.is.android.domain.trip.results.step;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.core.R;
import com.calberio.core.util.FormatTools;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.Aircheck;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.Airsecurity;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.model.core.data.transport.Modes;

public class AirSecurityStep extends Step {
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AirSecurityStep> CREATOR = new Parcelable.Creator<AirSecurityStep>() {
        @Override
        public AirSecurityStep createFromParcel(Parcel in) {
            return new AirSecurityStep(in);
        }

        @Override
        public AirSecurityStep[] newArray(int size) {
            return new AirSecurityStep[size];
        }
    };
    /**
     * Every duration is stored as display text, not minutes, and the setters store whatever string
     * they are given as it is.
     */
    private String waittime;
    private String walkTimeToSecurity;
    private String timetogate;
    private String timemode;
    private String processTime;
    private String hallName;

    private boolean isAlreadyCheckIn;

    public String getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    private String timeFrom;

    public AirSecurityStep(Airsecurity airsecurity, Aircheck aircheck, int timeFrom, Context context) {

        // Delegates with an empty string for timemode and false for isAlreadyCheckIn, so timeFrom
        // is still formatted.
        this(airsecurity, aircheck, timeFrom, "", false, context);
    }


    public AirSecurityStep(Airsecurity airsecurity, Aircheck aircheck, int timeFrom, String timemode, boolean isAlreadyCheckIn, Context context) {

        // formatMinutes holds the hour suffix string, fetched once and reused for all five
        // formatted values.
        String formatMinutes = context.getString(R.string.suffix_unit_hour);

        waittime = FormatTools.formatMinutes(airsecurity.getWaittime(), formatMinutes);
        // The walking time to security comes from the Aircheck, while the other durations come
        // from the Airsecurity.
        walkTimeToSecurity = FormatTools.formatMinutes(aircheck.getTimetosecurity(), formatMinutes);
        timetogate = FormatTools.formatMinutes(airsecurity.getTimetogate(), formatMinutes);
        processTime = FormatTools.formatMinutes(airsecurity.getProcesstime(), formatMinutes);

        hallName = airsecurity.getName();

        this.timemode = timemode;

        setMode(Modes.AIRSECURITY);

        // timeFrom arrives as an int and is stored formatted, so getTimeFrom returns text, not a
        // number.
        this.timeFrom = FormatTools.formatMinutes(timeFrom, formatMinutes);

        this.isAlreadyCheckIn = isAlreadyCheckIn;
    }

    public String getTimemode() {
        return timemode;
    }

    public void setTimemode(String timemode) {
        this.timemode = timemode;
    }

    public boolean isAlreadyCheckIn() {
        return isAlreadyCheckIn;
    }

    public void setIsAlreadyCheckIn(boolean isAlreadyCheckIn) {
        this.isAlreadyCheckIn = isAlreadyCheckIn;
    }

    public String getTimetogate() {
        return timetogate;
    }

    public void setTimetogate(String timetogate) {
        this.timetogate = timetogate;
    }

    /**
     * This variant sets neither timemode nor timeFrom; both stay null, and writeToParcel writes
     * them as null.
     */
    public AirSecurityStep(Airsecurity airsecurity, Aircheck aircheck, boolean isAlreadyCheckIn, Context context) {
        waittime = FormatTools.formatMinutes(airsecurity.getWaittime(), context.getResources().getString(R.string.suffix_unit_hour));
        walkTimeToSecurity = FormatTools.formatMinutes(aircheck.getTimetosecurity(), context.getResources().getString(R.string.suffix_unit_hour));
        timetogate = FormatTools.formatMinutes(airsecurity.getTimetogate(), context.getResources().getString(R.string.suffix_unit_hour));

        processTime = FormatTools.formatMinutes(airsecurity.getProcesstime(), context.getResources().getString(R.string.suffix_unit_hour));
        hallName = airsecurity.getName();

        setMode(Modes.AIRSECURITY);

        this.isAlreadyCheckIn = isAlreadyCheckIn;
    }

    public String getWaittime() {
        return waittime;
    }

    public String getWalkTimeToSecurity() {
        return walkTimeToSecurity;
    }

    public String getProcessTime() {
        return processTime;
    }

    public String getHallName() {
        return hallName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(waittime);
        dest.writeString(walkTimeToSecurity);
        dest.writeString(timetogate);
        dest.writeString(timemode);
        dest.writeString(processTime);
        dest.writeString(hallName);

        // The flag byte sits between hallName and timeFrom, so the Parcel constructor must read it
        // at that same point.
        dest.writeByte((byte) (isAlreadyCheckIn ? 1 : 0));

        dest.writeString(timeFrom);

    }


    /**
     * Reads Step's fields via super(in), then six strings, one flag byte and timeFrom, mirroring
     * writeToParcel; a nonzero byte means true.
     */
    protected AirSecurityStep(Parcel in) {
        super(in);
        waittime = in.readString();
        walkTimeToSecurity = in.readString();
        timetogate = in.readString();
        timemode = in.readString();
        processTime = in.readString();
        hallName = in.readString();
        isAlreadyCheckIn = in.readByte() != 0;
        timeFrom = in.readString();
    }

}
