/*
 * Adds the obstacles met on a walk to a trip step and carries them through a Parcel after the base
 * Step's fields. The getter never gives null. The Parcel constructor always builds a fresh list
 * for readList to fill, so the field is non-null after unparcelling.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.obstacle.step.WalkPathObstacle;
import com.calberio.instantbase.model.trip.results.step.Step;
import java.util.ArrayList;
import java.util.List;

/**
 * Walking step of a trip result, with the obstacles met on the way (stairs, slopes...).
 */
public class WalkStep extends Step {

    private List<WalkPathObstacle> walkPathObstacles = new ArrayList<>();

    /** Never null. */
    public List<WalkPathObstacle> getWalkPathObstacles() {
        // The empty list returned for null is not stored, so adding to it changes nothing; use
        // setWalkPathObstacles instead.
        return walkPathObstacles == null ? new ArrayList<>() : walkPathObstacles;
    }

    public void setWalkPathObstacles(List<WalkPathObstacle> walkPathObstacles) {
        this.walkPathObstacles = walkPathObstacles;
    }

    public WalkStep() {
    }

    protected WalkStep(Parcel in) {
        super(in);
        walkPathObstacles = new ArrayList<>();
        in.readList(walkPathObstacles, WalkPathObstacle.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must keep its position right after the base fields, matching the readList call in the
        // Parcel constructor.
        dest.writeList(walkPathObstacles);
    }

    @Override
    public String toString() {
        return "WalkStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<WalkStep> CREATOR = new Parcelable.Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in);
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
