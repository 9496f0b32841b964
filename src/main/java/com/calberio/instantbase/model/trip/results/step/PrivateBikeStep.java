/*
 * Adds an arrival BikePark to the common Step fields and extends Step's parceling: the parent
 * writes and reads its own fields first, then this class appends the bike park as a Serializable.
 */
package com.calberio.instantbase.model.trip.results.step;

import android.os.Parcel;

import com.calberio.instantbase.model.locations.BikePark;

/** A ride on the user's own bike, ending at a bike park (with alternatives nearby). */
public class PrivateBikeStep extends Step {
    private BikePark arrivalBikePark;

    public PrivateBikeStep() {
    }

    protected PrivateBikeStep(Parcel in) {
        super(in);
        // Must come after super(in), mirroring writeToParcel, because Parcel reads are positional
        // and reading it earlier would misread Step's fields.
        arrivalBikePark = (BikePark) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(arrivalBikePark);
    }

    /**
     * Its own CREATOR makes a parceled PrivateBikeStep come back through this class's Parcel
     * constructor, so the bike park is read as well.
     */
    public static final Creator<PrivateBikeStep> CREATOR = new Creator<PrivateBikeStep>() {
        @Override
        public PrivateBikeStep createFromParcel(Parcel in) {
            return new PrivateBikeStep(in);
        }

        @Override
        public PrivateBikeStep[] newArray(int size) {
            return new PrivateBikeStep[size];
        }
    };

    public BikePark getArrivalBikePark() { return arrivalBikePark; }
    public void setArrivalBikePark(BikePark arrivalBikePark) { this.arrivalBikePark = arrivalBikePark; }
}
