/*
 * A Step for taking or returning a rental car that adds its station, price, actions, time,
 * operator notes and driving directions. Every field except the station is written to a Parcel and
 * read back in a fixed order after the base Step fields. A step rebuilt from a Parcel must have
 * its station set again before use. The timeline shows intermediate rows only when there are
 * directions.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.webservice.actions.data.ActionResponse;
import com.calberio.webservice.route.data.JourneysResponse;

import java.util.List;

/**
 * Step of a trip result at a car rental agency (take or return the rental car).
 */
public class CarRentalStep extends Step {

    /** The station where the car is taken; not parcelled, set from the journey's path. */
    private transient JourneysResponse.Group.ResultJourney.Journey.Path.CarRentalStation carRentalStation;
    /**
     * Boxed so that an unknown price can stay null; writeValue and readValue carry that null
     * through the parcel.
     */
    private Integer cost;
    private List<ActionResponse> actions;
    private String departure;
    private List<String> notes;
    private List<String> indications;

    public JourneysResponse.Group.ResultJourney.Journey.Path.CarRentalStation getCarRentalStation() {
        return carRentalStation;
    }

    public void setCarRentalStation(JourneysResponse.Group.ResultJourney.Journey.Path.CarRentalStation carRentalStation) {
        this.carRentalStation = carRentalStation;
    }

    /** The estimated price of the rental in cents; null when unknown. */
    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    /** What can be done for the rental (book the car...), as the server gave it. */
    public List<ActionResponse> getActions() {
        return actions;
    }

    public void setActions(List<ActionResponse> actions) {
        this.actions = actions;
    }

    /** When the car is taken (ISO 8601). */
    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    /** Notes of the operator on the rental (HTML). */
    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    /** The directions of the drive, in order ("Turn left onto..."). */
    public List<String> getIndications() {
        return indications;
    }

    public void setIndications(List<String> indications) {
        this.indications = indications;
    }

    @Override
    public boolean hasTimelineIntermediateSteps() {
        // Null and empty directions both mean there are no intermediate rows.
        return indications != null && !indications.isEmpty();
    }


    /**
     * Used to build the step in code; every field starts null.
     */
    public CarRentalStep() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, after super; changing the
     * order on either side misreads the parcel.
     */
    protected CarRentalStep(Parcel in) {
        super(in);
        cost = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // missing list stays null.
        actions = in.createTypedArrayList(ActionResponse.CREATOR);
        departure = in.readString();
        notes = in.createStringArrayList();
        indications = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue is used for the boxed cost so a null survives, which writeInt could not do.
        dest.writeValue(cost);
        dest.writeTypedList(actions);
        dest.writeString(departure);
        dest.writeStringList(notes);
        dest.writeStringList(indications);
    }

    @Override
    public String toString() {
        // Only the base class's text of the shared fields appears; this class's own fields are not
        // shown.
        return "CarRentalStep{" + getInfosAsString() + '}';
    }

    /**
     * Android rebuilds the step through this static CREATOR, which every Parcelable must expose.
     */
    public static final Parcelable.Creator<CarRentalStep> CREATOR = new Parcelable.Creator<CarRentalStep>() {
        @Override
        public CarRentalStep createFromParcel(Parcel in) {
            return new CarRentalStep(in);
        }

        @Override
        public CarRentalStep[] newArray(int size) {
            return new CarRentalStep[size];
        }
    };
}
