package com.is.android.domain.trip.results.step;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.instantbase.model.disruptions.Disruption;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.stop.Stop;
import com.calberio.instantbase.model.trip.results.step.Step;

import java.util.ArrayList;
import java.util.List;

/**
 * Public transport step of a trip result: a ride on one line, with the stops it serves (in order)
 * and the disruptions of that line.
 */
public class PTStep extends Step implements StepWithLineDisruption {

    private Line line;
    private List<Stop> steps = new ArrayList<>();
    private List<Disruption> disruptions = new ArrayList<>();
    private String direction;

    public PTStep() {
    }

    @Override
    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    /** The stops of the ride, in order; never null. */
    public List<Stop> getSteps() {
        return steps == null ? new ArrayList<>() : steps;
    }

    public void setSteps(List<Stop> steps) {
        this.steps = steps;
    }

    @Override
    public List<Disruption> getDisruptions() {
        return disruptions == null ? new ArrayList<>() : disruptions;
    }

    public void setDisruptions(List<Disruption> disruptions) {
        this.disruptions = disruptions;
    }

    /** Where the line's vehicle is heading (its terminus), which may lie past the stop where the ride ends; null when unknown. */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /** The time the ride arrives, as the server gave it. */
    public String getArrivalAt() {
        return getArrivalHour();
    }

    /** The line's colour ("#RRGGBB" or "RRGGBB"); black when the line has none or it can't be read. */
    public int getLineColorToDisplay() {
        String color = line == null ? null : line.getColoururl();
        if (color == null || color.isEmpty()) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /** The stops passed between boarding and getting off, in order. */
    public List<Stop> getIntermediateStops() {
        List<Stop> stops = getSteps();
        return stops.size() <= 2 ? new ArrayList<>() : new ArrayList<>(stops.subList(1, stops.size() - 1));
    }

    @Override
    public boolean hasTimelineIntermediateSteps() {
        return !getIntermediateStops().isEmpty();
    }

    /** "n stops": how many stops the ride goes, null for a ride with no known stops. */
    @Override
    public String getTimelineIntermediateStepsLabel(android.content.Context context) {
        int count = getSteps().size() - 1;
        if (count <= 0 || context == null) {
            return null;
        }
        return context.getResources().getQuantityString(com.is.android.R.plurals.roadmap_v2_timeline_intermediate_stops, count, count);
    }

    @Override
    public String getStepOperatorId() {
        return line == null ? null : line.getOperatorid();
    }

    @Override
    public String toString() {
        return "PTStep{" + getInfosAsString() + ", line=" + (line == null ? null : line.getId())
                + ", stops=" + getSteps().size() + '}';
    }

    protected PTStep(Parcel in) {
        super(in);
        line = in.readParcelable(Line.class.getClassLoader());
        steps = new ArrayList<>();
        in.readList(steps, Stop.class.getClassLoader());
        disruptions = new ArrayList<>();
        in.readList(disruptions, Disruption.class.getClassLoader());
        direction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(line, flags);
        dest.writeList(steps);
        dest.writeList(disruptions);
        dest.writeString(direction);
    }

    public static final Parcelable.Creator<PTStep> CREATOR = new Parcelable.Creator<PTStep>() {
        @Override
        public PTStep createFromParcel(Parcel in) {
            return new PTStep(in);
        }

        @Override
        public PTStep[] newArray(int size) {
            return new PTStep[size];
        }
    };
}
