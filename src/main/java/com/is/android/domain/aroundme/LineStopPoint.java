/*
 * Pairs a line with a stop point and passes it between Android components as a single string.
 * writeToParcel serializes the whole object with Gson, and CREATOR parses that string back into a
 * new instance. Any field that Gson does not serialize is therefore lost across the parcel.
 */
package com.is.android.domain.aroundme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.stop.StopPoint;

/** One line at one of its stop points, near the user. */
public class LineStopPoint implements Parcelable {
    @SerializedName("line")
    private Line line;
    @SerializedName("stopPoint")
    private StopPoint stopPoint;

    public LineStopPoint() {
    }

    public LineStopPoint(Line line, StopPoint stopPoint) {
        this.line = line;
        this.stopPoint = stopPoint;
    }

    public Line getLine() {
        return line;
    }

    public StopPoint getStopPoint() {
        return stopPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this one string, so the reader must read exactly one string back
        // and nothing else.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LineStopPoint> CREATOR = new Creator<LineStopPoint>() {
        @Override
        public LineStopPoint createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), LineStopPoint.class);
        }

        @Override
        public LineStopPoint[] newArray(int size) {
            return new LineStopPoint[size];
        }
    };
}
