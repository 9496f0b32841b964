/*
 * Describes a ride-hailing ride: its offer details, estimated cost, booking actions, departure
 * time and operator notes. Only cost, actions, departure and notes travel in the Parcel; they are
 * written after the base Step's fields and read back in the same order. The offer details are held
 * in memory only. getActions hides a null list behind an empty one, while getNotes returns
 * whatever was set.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.webservice.actions.data.ActionResponse;
import com.calberio.webservice.route.data.JourneysResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Ride-hailing (taxi, VTC) step of a trip result.
 */
public class RideHailingStep extends Step {

    /** The ride offered (operator, service, waiting time); not parcelled, set from the journey's path. */
    private transient JourneysResponse.Group.ResultJourney.Journey.Path.RideHailingInformation rideHailingInfo;
    /**
     * Written with writeValue so null survives parcelling as null rather than 0.
     */
    private Integer cost;
    private List<ActionResponse> actions = new ArrayList<>();
    private String departure;
    private List<String> notes;

    public JourneysResponse.Group.ResultJourney.Journey.Path.RideHailingInformation getRideHailingInfo() {
        return rideHailingInfo;
    }

    public void setRideHailingInfo(JourneysResponse.Group.ResultJourney.Journey.Path.RideHailingInformation rideHailingInfo) {
        this.rideHailingInfo = rideHailingInfo;
    }

    /** The estimated price of the ride in cents; null when unknown. */
    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    /** What can be done for the ride (book it...), as the server gave it; never null. */
    public List<ActionResponse> getActions() {
        // The empty list given for null is not kept, so adding to it does not change the step.
        return actions == null ? new ArrayList<>() : actions;
    }

    public void setActions(List<ActionResponse> actions) {
        this.actions = actions;
    }

    /** When the ride leaves (ISO 8601). */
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

    public RideHailingStep() {
    }

    protected RideHailingStep(Parcel in) {
        // There is no read for rideHailingInfo because writeToParcel never writes it; after
        // unparcelling it stays null until setRideHailingInfo is called again. Keep the reads
        // below in the order of the writes.
        super(in);
        cost = (Integer) in.readValue(Integer.class.getClassLoader());
        actions = in.createTypedArrayList(ActionResponse.CREATOR);
        departure = in.readString();
        notes = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(cost);
        // A null actions list is written as such and comes back null, so the field can be null
        // after unparcelling even though getActions hides it.
        dest.writeTypedList(actions);
        dest.writeString(departure);
        dest.writeStringList(notes);
    }

    @Override
    public String toString() {
        return "RideHailingStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<RideHailingStep> CREATOR = new Parcelable.Creator<RideHailingStep>() {
        @Override
        public RideHailingStep createFromParcel(Parcel in) {
            return new RideHailingStep(in);
        }

        @Override
        public RideHailingStep[] newArray(int size) {
            return new RideHailingStep[size];
        }
    };
}
