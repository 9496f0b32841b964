/*
 * Carries a free-floating ride inside a trip result and moves it between Android components as a
 * Parcel. The base Step writes and reads its own fields first. This class then appends the vehicle
 * info, cost, actions, notes and indications in a fixed order, and the Parcel constructor reads
 * them back in that same order. The CREATOR is what the framework calls to rebuild the step, and
 * it goes through that constructor.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.webservice.actions.data.ActionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Ride on a free-floating vehicle (car, scooter, kick scooter) picked up on the street.
 */
public class FreeFloatingVehicleStep extends Step {

    /**
     * Written with writeSerializable and cast back on read, so FreeFloatingInfo must stay
     * Serializable; a null set here reads back as null.
     */
    private FreeFloatingInfo freeFloatingInfo = new FreeFloatingInfo();
    /**
     * Boxed and written with writeValue, so an unknown price stays distinct from a price of 0
     * across parcelling.
     */
    private Integer cost;
    private List<ActionResponse> actions = new ArrayList<>();
    private List<String> notes = new ArrayList<>();
    private List<String> indications = new ArrayList<>();

    public FreeFloatingInfo getFreeFloatingInfo() { return freeFloatingInfo; }
    public void setFreeFloatingInfo(FreeFloatingInfo freeFloatingInfo) { this.freeFloatingInfo = freeFloatingInfo; }
    /** Price in cents; null when unknown. */
    public Integer getCost() { return cost; }
    public void setCost(Integer cost) { this.cost = cost; }
    public List<ActionResponse> getActions() { return actions; }
    public void setActions(List<ActionResponse> actions) { this.actions = actions; }
    public List<String> getNotes() { return notes; }
    public void setNotes(List<String> notes) { this.notes = notes; }
    /** The turn-by-turn instructions of the ride. */
    public List<String> getIndications() { return indications; }
    public void setIndications(List<String> indications) { this.indications = indications; }

    public FreeFloatingVehicleStep() {
    }

    protected FreeFloatingVehicleStep(Parcel in) {
        // Parcel data is read strictly in sequence, so each read below must match the type and
        // position of its write in writeToParcel; adding a field means adding it at the same place
        // in both methods.
        super(in);
        freeFloatingInfo = (FreeFloatingInfo) in.readSerializable();
        cost = (Integer) in.readValue(Integer.class.getClassLoader());
        actions = in.createTypedArrayList(ActionResponse.CREATOR);
        notes = in.createStringArrayList();
        indications = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(freeFloatingInfo);
        dest.writeValue(cost);
        // A list set to null is written as such and comes back null from createTypedArrayList, so
        // the field initializer does not guarantee a non-null list after unparcelling.
        dest.writeTypedList(actions);
        dest.writeStringList(notes);
        dest.writeStringList(indications);
    }

    @Override
    public String toString() {
        return "FreeFloatingVehicleStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<FreeFloatingVehicleStep> CREATOR = new Parcelable.Creator<FreeFloatingVehicleStep>() {
        @Override
        public FreeFloatingVehicleStep createFromParcel(Parcel in) {
            return new FreeFloatingVehicleStep(in);
        }

        @Override
        public FreeFloatingVehicleStep[] newArray(int size) {
            return new FreeFloatingVehicleStep[size];
        }
    };
}
