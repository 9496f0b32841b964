/*
 * Wraps one kick-scooter station as a trip step and parcels it after the base Step's fields. The
 * station is the only extra field. It is written with writeSerializable and cast back on read, so
 * KickScooterStation must stay Serializable.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.locations.kickscooterstation.KickScooterStation;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Step of a trip result at a kick-scooter station (take or leave a scooter).
 */
public class KickScooterStationStep extends Step {

    private KickScooterStation kickScooterStation;

    public KickScooterStation getKickScooterStation() {
        return kickScooterStation;
    }

    public void setKickScooterStation(KickScooterStation kickScooterStation) {
        this.kickScooterStation = kickScooterStation;
    }

    public KickScooterStationStep() {
    }

    protected KickScooterStationStep(Parcel in) {
        super(in);
        // Must read the station at the same position writeToParcel wrote it, right after the base
        // fields; a null station reads back as null.
        kickScooterStation = (KickScooterStation) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(kickScooterStation);
    }

    @Override
    public String toString() {
        return "KickScooterStationStep{" + getInfosAsString() + '}';
    }

    /**
     * The framework rebuilds steps through this field by name, so it has to stay public, static
     * and called CREATOR.
     */
    public static final Parcelable.Creator<KickScooterStationStep> CREATOR = new Parcelable.Creator<KickScooterStationStep>() {
        @Override
        public KickScooterStationStep createFromParcel(Parcel in) {
            return new KickScooterStationStep(in);
        }

        @Override
        public KickScooterStationStep[] newArray(int size) {
            return new KickScooterStationStep[size];
        }
    };
}
