/*
 * Groups a transit line with its current and future disruption lists. The data comes from JSON,
 * travels between Android components as a Parcelable, and both lists can be merged into one.
 */
package com.is.android.domain.disruptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calberio.instantbase.model.line.Line;

import java.util.ArrayList;
import java.util.List;

public class TimeSortedLinesDisruptions implements Parcelable {
    @SerializedName("line")
    protected Line line;
    @SerializedName("futureDisruptions")
    protected List<LinesDisruption> futureDisruptions;
    @SerializedName("currentDisruptions")
    protected List<LinesDisruption> currentDisruptions;

    /**
     * Starts both lists empty so that getters and getAllDisruptions see empty lists rather than
     * null, unless a setter or parsing replaces them.
     */
    public TimeSortedLinesDisruptions() {
        futureDisruptions = new ArrayList<>();
        currentDisruptions = new ArrayList<>();
    }

    /**
     * Reads future before current to match writeToParcel; changing the order on one side only
     * would swap the two lists after a round trip. A null list is written as absent and read back
     * as null.
     */
    protected TimeSortedLinesDisruptions(Parcel in) {
        line = in.readParcelable(Line.class.getClassLoader());
        futureDisruptions = in.createTypedArrayList(LinesDisruption.CREATOR);
        currentDisruptions = in.createTypedArrayList(LinesDisruption.CREATOR);
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public List<LinesDisruption> getFutureDisruptions() {
        return futureDisruptions;
    }

    public void setFutureDisruptions(List<LinesDisruption> futureDisruptions) {
        this.futureDisruptions = futureDisruptions;
    }

    public List<LinesDisruption> getCurrentDisruptions() {
        return currentDisruptions;
    }

    public void setCurrentDisruptions(List<LinesDisruption> currentDisruptions) {
        this.currentDisruptions = currentDisruptions;
    }

    /**
     * Builds a new list with the current disruptions first, then the future ones, skipping a list
     * that is null. For example, two current and one future give three entries, with the current
     * ones at indexes 0 and 1. Changes to the result do not affect the stored lists.
     */
    public List<LinesDisruption> getAllDisruptions() {
        List<LinesDisruption> allDisruptions = new ArrayList<>();
        if (currentDisruptions != null) {
            allDisruptions.addAll(currentDisruptions);
        }
        if (futureDisruptions != null) {
            allDisruptions.addAll(futureDisruptions);
        }
        return allDisruptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(line, flags);
        dest.writeTypedList(futureDisruptions);
        dest.writeTypedList(currentDisruptions);
    }

    public static final Creator<TimeSortedLinesDisruptions> CREATOR = new Creator<TimeSortedLinesDisruptions>() {
        @Override
        public TimeSortedLinesDisruptions createFromParcel(Parcel in) {
            return new TimeSortedLinesDisruptions(in);
        }

        @Override
        public TimeSortedLinesDisruptions[] newArray(int size) {
            return new TimeSortedLinesDisruptions[size];
        }
    };
}
