/*
 * Represents a wait between rides with no fields of its own, so it parcels exactly as the base
 * Step does and prints through getInfosAsString.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Waiting step of a trip result (between two rides); its duration is the wait.
 */
public class WaitingStep extends Step {


    public WaitingStep() {
    }

    protected WaitingStep(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "WaitingStep{" + getInfosAsString() + '}';
    }

    /**
     * Lets the framework rebuild a WaitingStep through the Parcel constructor, so the rebuilt
     * object keeps its concrete type.
     */
    public static final Parcelable.Creator<WaitingStep> CREATOR = new Parcelable.Creator<WaitingStep>() {
        @Override
        public WaitingStep createFromParcel(Parcel in) {
            return new WaitingStep(in);
        }

        @Override
        public WaitingStep[] newArray(int size) {
            return new WaitingStep[size];
        }
    };
}
