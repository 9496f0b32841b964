/*
 * Extends the server's Disruption with the list of impacted lines and a transient main line. It is
 * built empty, or from any Disruption by copying that disruption's instance fields through
 * reflection. For parcelling it writes two strings: the Gson JSON of itself, then the JSON of the
 * main line, which Gson leaves out because the field is transient.
 */
package com.is.android.domain.disruptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.instantbase.model.disruptions.Disruption;
import com.calberio.instantbase.model.line.Line;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A disruption with the lines it impacts. mainLine is the line under which the disruption was
 * listed by the server (set by LinesDisruptionManager), which may be one of several impacted lines.
 */
public class LinesDisruption extends Disruption implements Parcelable {

    /**
     * Starts as an empty list, so a new or copied object has no null lines; setLines, or an
     * explicit null in the JSON, can still put null here.
     */
    @SerializedName("lines")
    protected List<Line> lines = new ArrayList<>();

    /**
     * Being transient, this field is neither written nor read by Gson, so a disruption parsed from
     * JSON has no main line until one is set.
     */
    protected transient Line mainLine;

    public LinesDisruption() {
        super();
    }

    /**
     * Copies every field that [disruption] holds as a Disruption; the impacted lines stay empty.
     */
    public LinesDisruption(Disruption disruption) {
        super();
        if (disruption == null) {
            return;
        }
        // Walks from Disruption up through its superclasses only, so fields declared in
        // LinesDisruption itself are never overwritten and lines keeps its empty list.
        for (Class<?> type = Disruption.class; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static fields belong to the class and not to the source disruption, so copying
                // them would change state that every instance shares.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Field.get returns the stored reference, so object-valued fields end up
                    // shared with the source rather than cloned.
                    field.set(this, field.get(disruption));
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // a field that cannot be copied keeps its default value
                }
            }
        }
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public Line getMainLine() {
        return mainLine;
    }

    public void setMainLine(Line mainLine) {
        this.mainLine = mainLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as JSON (with the main line apart, since it is not part of the server's JSON).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        dest.writeString(gson.toJson(this));
        // A null is written when there is no main line, so the reader always finds two strings in
        // the same order.
        dest.writeString(mainLine == null ? null : gson.toJson(mainLine));
    }

    public static final Creator<LinesDisruption> CREATOR = new Creator<LinesDisruption>() {
        @Override
        public LinesDisruption createFromParcel(Parcel in) {
            Gson gson = new Gson();
            // The strings are read in the order writeToParcel wrote them: the disruption first,
            // then the main line, which may be null.
            LinesDisruption disruption = gson.fromJson(in.readString(), LinesDisruption.class);
            String mainLine = in.readString();
            if (mainLine != null) {
                disruption.mainLine = gson.fromJson(mainLine, Line.class);
            }
            return disruption;
        }

        @Override
        public LinesDisruption[] newArray(int size) {
            return new LinesDisruption[size];
        }
    };
}
