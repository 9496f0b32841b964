package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Step of a trip result that tells where to find the free-floating vehicle to take.
 */
public class FreeFloatingVehicleInformationStep extends Step {


    public FreeFloatingVehicleInformationStep() {
    }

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
