/*
 * A Step that points the user to a free-floating vehicle, holding that vehicle's information from
 * the journey's path beside the base step fields. All parcelling is done by the base Step, so the
 * vehicle information exists only on the instance that received it through the setter. A step
 * rebuilt from a Parcel has it null, and readers must handle that case. The CREATOR rebuilds steps
 * through the protected Parcel constructor.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.webservice.route.data.JourneysResponse;

/**
 * Step of a trip result that tells where to find the free-floating vehicle to take.
 */
public class FreeFloatingVehicleInformationStep extends Step {

    /** The vehicle to take (its mode picks the map icon); not parcelled, set from the journey's path. */
    private transient JourneysResponse.Group.ResultJourney.Journey.Path.FreeFloatingVehicleInformation freeFloatingVehicleInformation;

    public JourneysResponse.Group.ResultJourney.Journey.Path.FreeFloatingVehicleInformation getFreeFloatingVehicleInformation() {
        return freeFloatingVehicleInformation;
    }

    public void setFreeFloatingVehicleInformation(JourneysResponse.Group.ResultJourney.Journey.Path.FreeFloatingVehicleInformation freeFloatingVehicleInformation) {
        this.freeFloatingVehicleInformation = freeFloatingVehicleInformation;
    }

    public FreeFloatingVehicleInformationStep() {
    }

    /**
     * Reads only what the base class wrote; the vehicle information starts null here.
     */
    protected FreeFloatingVehicleInformationStep(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "FreeFloatingVehicleInformationStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<FreeFloatingVehicleInformationStep> CREATOR = new Parcelable.Creator<FreeFloatingVehicleInformationStep>() {
        @Override
        public FreeFloatingVehicleInformationStep createFromParcel(Parcel in) {
            return new FreeFloatingVehicleInformationStep(in);
        }

        @Override
        public FreeFloatingVehicleInformationStep[] newArray(int size) {
            return new FreeFloatingVehicleInformationStep[size];
        }
    };
}
