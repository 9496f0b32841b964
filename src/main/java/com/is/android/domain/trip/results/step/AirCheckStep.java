/*
 * Builds a check-in step of a flight trip result from an Aircheck plus either a Park or an
 * Airstoparea. Each raw duration is turned into display text once, at construction, by
 * FormatTools.formatMinutes with the localized hour suffix. The two public constructors differ in
 * where the time to check-in comes from and in whether park data (timemode, parkId) is filled; the
 * Airstoparea one leaves both null. Callers then read the values through getters, and the step
 * moves between Android components as a Parcel, where writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.is.android.domain.trip.results.step;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.core.R;
import com.calberio.core.util.FormatTools;
import com.calberio.instantbase.model.locations.parks.Park;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.Aircheck;
import com.calberio.instantbase.model.trip.results.pathinfo.flightpathinfo.Airstoparea;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.model.core.data.transport.Modes;

public class AirCheckStep extends Step implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this public static field; createFromParcel
     * delegates to the protected Parcel constructor, which reads Step's fields through super(in)
     * before this class's own.
     */
    public static final Creator<AirCheckStep> CREATOR = new Creator<AirCheckStep>() {
        @Override
        public AirCheckStep createFromParcel(Parcel in) {
            return new AirCheckStep(in);
        }

        @Override
        public AirCheckStep[] newArray(int size) {
            return new AirCheckStep[size];
        }
    };
    private String hallName;

    private String stateCheckIn;

    private String processTime;
    private String processTimeWithLuggage;

    /**
     * These walking durations are kept only as formatted display text; no raw minute values are
     * stored, so changing a duration means formatting it again.
     */
    private String timetopark;
    private String timetostoparea;
    private String timetosecurity;


    /**
     * Only the Park constructor sets this; the Airstoparea constructor leaves it null until
     * setTimemode is called.
     */
    private String timemode;

    private String parkId;


    private String timeToCheckin;

    private boolean isLuggageStep;
    private boolean alreadyCheckIn;
    private boolean isFromFlight;


    public AirCheckStep(Aircheck aircheck, Park airpark, boolean isLuggage, boolean isAlreadyCheckIn, boolean isFromFlight, Context context) {
        // Every duration gets the same suffix from the context. The Aircheck gives the processing,
        // park, security and stop-area times, while the Park gives the time to check-in.
        processTime = FormatTools.formatMinutes(aircheck.getProcesstime(), context.getString(R.string.suffix_unit_hour));
        processTimeWithLuggage = FormatTools.formatMinutes(aircheck.getProcesstimewithlugagges(), context.getString(R.string.suffix_unit_hour));
        timeToCheckin = FormatTools.formatMinutes(airpark.getTimetocheck(), context.getString(R.string.suffix_unit_hour));
        timetopark = FormatTools.formatMinutes(aircheck.getTimetoPark(), context.getString(R.string.suffix_unit_hour));

        timetosecurity = FormatTools.formatMinutes(aircheck.getTimetosecurity(), context.getString(R.string.suffix_unit_hour));
        timetostoparea = FormatTools.formatMinutes(aircheck.getTimetostoparea(), context.getString(R.string.suffix_unit_hour));

        timemode = airpark.getTimemode();

        hallName = aircheck.getInfo();
        stateCheckIn = aircheck.getMessageFr();
        parkId = airpark.getId();

        // Both constructors set Modes.CHECK, so the mode does not tell which constructor built the
        // step.
        setMode(Modes.CHECK);
        isLuggageStep = isLuggage;

        alreadyCheckIn = isAlreadyCheckIn;
        this.isFromFlight = isFromFlight;

    }

    public String getTimemode() {
        return timemode;
    }


    public void setTimemode(String timemode) {
        this.timemode = timemode;
    }

    public AirCheckStep(Aircheck aircheck, Airstoparea airstoparea, boolean isLuggage, boolean isAlreadyCheckIn, boolean isFromFlight, Context context) {
        processTime = FormatTools.formatMinutes(aircheck.getProcesstime(), context.getResources().getString(R.string.suffix_unit_hour));
        processTimeWithLuggage = FormatTools.formatMinutes(aircheck.getProcesstimewithlugagges(), context.getResources().getString(R.string.suffix_unit_hour));
        // The stop-area variant takes its time to check-in from Airstoparea.getTimetocheckin,
        // whereas the park variant uses Park.getTimetocheck.
        timeToCheckin = FormatTools.formatMinutes(airstoparea.getTimetocheckin(), context.getResources().getString(R.string.suffix_unit_hour));
        timetopark = FormatTools.formatMinutes(aircheck.getTimetoPark(), context.getResources().getString(R.string.suffix_unit_hour));

        timetosecurity = FormatTools.formatMinutes(aircheck.getTimetosecurity(), context.getResources().getString(R.string.suffix_unit_hour));
        timetostoparea = FormatTools.formatMinutes(aircheck.getTimetostoparea(), context.getResources().getString(R.string.suffix_unit_hour));

        hallName = aircheck.getInfo();
        stateCheckIn = aircheck.getMessageFr();
        // No park is involved on this path, so parkId is set to null and timemode is never
        // assigned here.
        parkId = null;

        setMode(Modes.CHECK);
        isLuggageStep = isLuggage;

        alreadyCheckIn = isAlreadyCheckIn;
        this.isFromFlight = isFromFlight;

    }

    public String getProcessTimeWithLuggage() {
        return processTimeWithLuggage;
    }

    public String getTimetopark() {
        return timetopark;
    }

    public String getTimetostoparea() {
        return timetostoparea;
    }

    public String getTimetosecurity() {
        return timetosecurity;
    }

    public String getParkId() {
        return parkId;
    }

    public boolean isLuggageStep() {
        return isLuggageStep;
    }

    public String getTimeToCheckin() {
        return timeToCheckin;
    }

    public String getProcessTime() {
        return processTime;
    }

    public String getStateCheckIn() {
        return stateCheckIn;
    }

    public String getHallName() {
        return hallName;
    }


    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Like the other air steps, this calls super.writeToParcel first, and the parcel
     * constructor calls super(in). Fields held by Step, including the mode set at
     * construction, are written here too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hallName);
        dest.writeString(stateCheckIn);
        dest.writeString(processTime);
        dest.writeString(processTimeWithLuggage);
        dest.writeString(timeToCheckin);

        dest.writeString(timetopark);
        dest.writeString(timetostoparea);
        dest.writeString(timetosecurity);

        dest.writeString(timemode);
        dest.writeString(parkId);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the Parcel constructor
        // turns any nonzero byte back into true.
        dest.writeByte((byte) (isLuggageStep ? 1 : 0));
        dest.writeByte((byte) (alreadyCheckIn ? 1 : 0));
        dest.writeByte((byte) (isFromFlight ? 1 : 0));
    }

    /**
     * Reads in exactly the order writeToParcel wrote: Step's fields via super(in), then ten
     * strings, then three flag bytes. Moving or adding a field on one side only would shift every
     * later read.
     */
    protected AirCheckStep(Parcel in) {
        super(in);
        hallName = in.readString();
        stateCheckIn = in.readString();
        processTime = in.readString();
        processTimeWithLuggage = in.readString();
        timeToCheckin = in.readString();
        timetopark = in.readString();
        timetostoparea = in.readString();
        timetosecurity = in.readString();
        timemode = in.readString();
        parkId = in.readString();
        isLuggageStep = in.readByte() != 0;
        alreadyCheckIn = in.readByte() != 0;
        isFromFlight = in.readByte() != 0;
    }

}
