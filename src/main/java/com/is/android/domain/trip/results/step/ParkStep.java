/*
 * Links a trip step to the park where the car is left or taken, and parcels only that park after
 * the base Step's fields. The stand, notes and shown duration stay in memory for the screen but
 * are left out of the Parcel. A step rebuilt by CREATOR therefore has them null, and whoever uses
 * it must set them again.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.locations.parks.Park;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface;

import java.util.List;

/**
 * Step of a trip result that leaves or takes the car at a park (car park, park and ride, airport park).
 */
public class ParkStep extends Step {

    /**
     * Written with writeSerializable and cast back on read, so Park must stay Serializable; null
     * reads back as null.
     */
    private Park park;
    /** Not parcelled: the stand of the step, its operator's notes (HTML) and its duration as shown. */
    private transient TimelineStandInterface stand;
    /**
     * Being transient, these fields are also skipped by Java serialization.
     */
    private transient List<String> notes;
    private transient String totalTime;

    public TimelineStandInterface getStand() { return stand; }
    public void setStand(TimelineStandInterface stand) { this.stand = stand; }
    public List<String> getNotes() { return notes; }
    public void setNotes(List<String> notes) { this.notes = notes; }
    public String getTotalTime() { return totalTime; }
    public void setTotalTime(String totalTime) { this.totalTime = totalTime; }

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
