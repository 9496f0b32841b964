package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Ride on a free-floating vehicle (car, scooter, kick scooter) picked up on the street.
 */
public class FreeFloatingVehicleStep extends Step {


    public FreeFloatingVehicleStep() {
    }

    protected FreeFloatingVehicleStep(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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
