package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Step of a trip result at a car rental agency (take or return the rental car).
 */
public class CarRentalStep extends Step {


    public CarRentalStep() {
    }

    protected CarRentalStep(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "CarRentalStep{" + getInfosAsString() + '}';
    }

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
