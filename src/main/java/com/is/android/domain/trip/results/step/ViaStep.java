/*
 * Marks a stop-over in a trip result. It carries no fields beyond the base Step, so parcelling and
 * toString rely entirely on the base class.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Stop-over step of a trip result (a via asked in the search), reached at [from].
 */
public class ViaStep extends Step {


    public ViaStep() {
    }

    /**
     * Reads only what super.writeToParcel wrote; a field added here must also be written in
     * writeToParcel, in the same order.
     */
    protected ViaStep(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "ViaStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<ViaStep> CREATOR = new Parcelable.Creator<ViaStep>() {
        @Override
        public ViaStep createFromParcel(Parcel in) {
            return new ViaStep(in);
        }

        @Override
        public ViaStep[] newArray(int size) {
            return new ViaStep[size];
        }
    };
}
