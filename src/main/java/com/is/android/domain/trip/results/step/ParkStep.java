package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.locations.parks.Park;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Step of a trip result that leaves or takes the car at a park (car park, park and ride, airport park).
 */
public class ParkStep extends Step {

    private Park park;

    public Park getPark() {
        return park;
    }

    public void setPark(Park park) {
        this.park = park;
    }

    public ParkStep() {
    }

    protected ParkStep(Parcel in) {
        super(in);
        park = (Park) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(park);
    }

    @Override
    public String toString() {
        return "ParkStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<ParkStep> CREATOR = new Parcelable.Creator<ParkStep>() {
        @Override
        public ParkStep createFromParcel(Parcel in) {
            return new ParkStep(in);
        }

        @Override
        public ParkStep[] newArray(int size) {
            return new ParkStep[size];
        }
    };
}
