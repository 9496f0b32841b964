/*
 * Adds the lines serving a stop area to StopArea and parcels the object as one Gson JSON string.
 * That string includes the inherited StopArea fields, because Gson serializes superclass fields
 * too.
 */
package com.is.android.domain.aroundme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.stop.StopArea;

import java.util.List;

/**
 * A stop area near the user as the proximity service sends it, with the lines that serve it
 * (proximityLines; null when the service did not list them).
 */
public class ProximityStopArea extends StopArea implements Parcelable {
    private List<Line> proximityLines;

    public ProximityStopArea() {
    }

    public List<Line> getProximityLines() {
        return proximityLines;
    }

    public void setProximityLines(List<Line> proximityLines) {
        this.proximityLines = proximityLines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // By default Gson omits null fields, so a null proximityLines is simply absent from the
        // JSON and is read back as null.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ProximityStopArea> CREATOR = new Creator<ProximityStopArea>() {
        @Override
        public ProximityStopArea createFromParcel(Parcel in) {
            // The target class is given here, so the result is always a ProximityStopArea even
            // though the JSON carries no type tag.
            return new Gson().fromJson(in.readString(), ProximityStopArea.class);
        }

        @Override
        public ProximityStopArea[] newArray(int size) {
            return new ProximityStopArea[size];
        }
    };
}
