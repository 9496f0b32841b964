/*
 * Holds a transport-on-demand ride: the booked line with its disruptions, a comment, the booking
 * duration, cost, booking actions, departure time and operator notes. Parcelling writes the base
 * Step's fields first. It then writes line, comment, booking duration, cost, actions, departure,
 * notes and disruptions, and the Parcel constructor reads them in exactly that order. Unlike
 * PTStep, it parcels the Line with writeSerializable, and only getDisruptions guards against null.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.disruptions.Disruption;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.webservice.actions.data.ActionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Transport-on-demand ride of a trip result, run by a line that must be booked.
 */
public class TODStep extends Step implements StepWithLineDisruption {

    private Line line;

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    /**
     * A primitive, so an unset duration is 0 rather than null, and it parcels with writeInt.
     */
    private int bookingDuration;

    public int getBookingDuration() {
        return bookingDuration;
    }

    public void setBookingDuration(int bookingDuration) {
        this.bookingDuration = bookingDuration;
    }

    private List<Disruption> disruptions = new ArrayList<>();
    /**
     * Boxed and written with writeValue so a missing price stays null instead of 0.
     */
    private Integer cost;
    /**
     * Has no default list, so getActions returns null both before it is set and after a null was
     * parcelled.
     */
    private List<ActionResponse> actions;
    private String departure;
    private List<String> notes;

    /** The disruptions of the line; never null. */
    @Override
    public List<Disruption> getDisruptions() {
        // The empty list given for a null field is not stored, so adding to it leaves the step
        // unchanged.
        return disruptions == null ? new ArrayList<>() : disruptions;
    }

    public void setDisruptions(List<Disruption> disruptions) {
        this.disruptions = disruptions;
    }

    /** The price of the ride in cents; null when unknown. */
    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    /** What can be done for the ride (book it...), as the server gave it. */
    public List<ActionResponse> getActions() {
        return actions;
    }

    public void setActions(List<ActionResponse> actions) {
        this.actions = actions;
    }

    /** When the ride leaves (ISO 8601), as the booking needs it. */
    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    /** Notes of the operator on the ride (HTML). */
    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public TODStep() {
    }

    protected TODStep(Parcel in) {
        super(in);
        // Each read must match the write at the same position in writeToParcel; moving one line in
        // either method shifts every later field.
        line = (Line) in.readSerializable();
        comment = in.readString();
        bookingDuration = in.readInt();
        cost = (Integer) in.readValue(Integer.class.getClassLoader());
        actions = in.createTypedArrayList(ActionResponse.CREATOR);
        departure = in.readString();
        notes = in.createStringArrayList();
        // Fills the list set by the field initializer, which runs after super(in) and before this
        // body, so readList always has a list to fill here.
        in.readList(disruptions, Disruption.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(line);
        dest.writeString(comment);
        dest.writeInt(bookingDuration);
        dest.writeValue(cost);
        dest.writeTypedList(actions);
        dest.writeString(departure);
        dest.writeStringList(notes);
        dest.writeList(disruptions);
    }

    @Override
    public String toString() {
        return "TODStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<TODStep> CREATOR = new Parcelable.Creator<TODStep>() {
        @Override
        public TODStep createFromParcel(Parcel in) {
            return new TODStep(in);
        }

        @Override
        public TODStep[] newArray(int size) {
            return new TODStep[size];
        }
    };
}
