/*
 * Holds a named stop with its line and its latitude and longitude, as Gson fills them from the
 * lat, lon, name and line keys. It crosses parcels as that same JSON string, written by
 * writeToParcel and parsed by CREATOR.
 */
package com.is.android.domain.aroundme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calberio.instantbase.model.line.Line;
import com.calberio.maps.model.LatLng;

/** The next departures of one line at one stop point near the user, at its own coordinates. */
public class StopPointSchedule implements Parcelable {
    /**
     * These are primitives, so a lat or lon key missing from the JSON leaves 0.0 and getPosition
     * then gives the point 0,0 rather than null.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("name")
    private String name;
    @SerializedName("line")
    private Line line;

    public StopPointSchedule() {
    }

    /**
     * Builds a new LatLng from the two doubles on every call; nothing is cached.
     */
    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    public String getName() {
        return name;
    }

    public Line getLine() {
        return line;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<StopPointSchedule> CREATOR = new Creator<StopPointSchedule>() {
        @Override
        public StopPointSchedule createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), StopPointSchedule.class);
        }

        @Override
        public StopPointSchedule[] newArray(int size) {
            return new StopPointSchedule[size];
        }
    };
}
