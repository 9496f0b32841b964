/*
 * Adds no state to TimeSortedLinesDisruptions; both constructors forward to the parent. Its own
 * CREATOR rebuilds through the parcel constructor so that an object read back from a parcel keeps
 * this subclass type, which relies on the parent reading its fields in the order it wrote them.
 */
package com.is.android.domain.disruptions;

import android.os.Parcel;

/**
 * The current and future disruptions of one line (the line may be null for disruptions that the
 * server gives without a line).
 */
public class LineTimeSortedLinesDisruptions extends TimeSortedLinesDisruptions {

    public LineTimeSortedLinesDisruptions() {
        super();
    }

    protected LineTimeSortedLinesDisruptions(Parcel in) {
        super(in);
    }

    public static final Creator<LineTimeSortedLinesDisruptions> CREATOR = new Creator<LineTimeSortedLinesDisruptions>() {
        @Override
        public LineTimeSortedLinesDisruptions createFromParcel(Parcel in) {
            return new LineTimeSortedLinesDisruptions(in);
        }

        @Override
        public LineTimeSortedLinesDisruptions[] newArray(int size) {
            return new LineTimeSortedLinesDisruptions[size];
        }
    };
}
