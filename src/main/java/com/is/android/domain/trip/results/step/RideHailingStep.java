package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Ride-hailing (taxi, VTC) step of a trip result.
 */
public class RideHailingStep extends Step {


    public RideHailingStep() {
    }

    protected RideHailingStep(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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
