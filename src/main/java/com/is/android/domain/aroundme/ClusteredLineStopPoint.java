/*
 * Holds a map coordinate and the line stop points grouped at that spot, and travels between
 * Android components as a Parcelable. Position, name and whether the grouped lines differ in mode
 * are worked out on each call from the stored fields, not cached.
 */
package com.is.android.domain.aroundme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calberio.maps.model.LatLng;

import java.util.List;

public class ClusteredLineStopPoint implements Parcelable {
    @SerializedName("lat")
    protected double lat;
    @SerializedName("lon")
    protected double lon;
    private List<LineStopPoint> lineStopPoints;

    public List<LineStopPoint> getLineStopPoints() {
        return lineStopPoints;
    }

    /**
     * Uses the first entry's line mode as the reference and returns true at the first entry whose
     * mode differs; with zero or one entry it returns false without checking. For modes bus, bus,
     * tram it returns true at the third entry. Each entry needs a non-null line; if the reference
     * mode is null, the next entry's mode replaces it.
     */
    public boolean hasMultipleModes() {
        if (lineStopPoints != null && lineStopPoints.size() > 1) {
            String mode = null;
            for (LineStopPoint lineStopPoint : lineStopPoints) {
                if (mode == null) {
                    mode = lineStopPoint.getLine().getMode();
                } else {
                    if (!mode.equals(lineStopPoint.getLine().getMode())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public ClusteredLineStopPoint() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: lat, lon, then the typed list.
     * Changing one side without the other corrupts unparceling.
     */
    protected ClusteredLineStopPoint(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        lineStopPoints = in.createTypedArrayList(LineStopPoint.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeTypedList(lineStopPoints);
    }

    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    public boolean isValid() {
        return lineStopPoints != null && !lineStopPoints.isEmpty();
    }

    /**
     * The name comes from the first entry's stop point only. It is null when the list is null or
     * empty, or when that stop point is absent.
     */
    public String getName() {
        if (!isValid()) {
            return null;
        }
        LineStopPoint lineStopPoint = lineStopPoints.get(0);
        if (lineStopPoint.getStopPoint() == null) {
            return null;
        }
        return lineStopPoint.getStopPoint().getName();
    }

    public static final Creator<ClusteredLineStopPoint> CREATOR = new Creator<ClusteredLineStopPoint>() {
        @Override
        public ClusteredLineStopPoint createFromParcel(Parcel in) {
            return new ClusteredLineStopPoint(in);
        }

        @Override
        public ClusteredLineStopPoint[] newArray(int size) {
            return new ClusteredLineStopPoint[size];
        }
    };
}
