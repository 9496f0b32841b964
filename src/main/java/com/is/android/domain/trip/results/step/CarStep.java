/*
 * A Step for a car ride that also supplies road section details through ExtendedInfoStep, and
 * writes them to a Parcel after the base fields.
 */
package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.trip.results.pathinfo.cyclability.SectionInfo;
import com.calberio.instantbase.model.trip.results.step.ExtendedInfoStep;
import com.calberio.instantbase.model.trip.results.step.Step;
import java.util.ArrayList;
import java.util.List;

/**
 * Car ride step of a trip result, with the sections of its road (for the extended information).
 */
public class CarStep extends Step implements ExtendedInfoStep {

    /**
     * Starts as an empty list, but the setter can still store null.
     */
    private List<SectionInfo> sectionInfos = new ArrayList<>();

    @Override
    /** Never null. */
    public List<SectionInfo> getSectionInfos() {
        // A null list gives a new empty list that is not kept, so adding to it leaves the step
        // unchanged.
        return sectionInfos == null ? new ArrayList<>() : sectionInfos;
    }

    public void setSectionInfos(List<SectionInfo> sectionInfos) {
        this.sectionInfos = sectionInfos;
    }

    public CarStep() {
    }

    protected CarStep(Parcel in) {
        super(in);
        // readList fills the list it is given, so the list must exist first; the class loader lets
        // it rebuild SectionInfo objects.
        sectionInfos = new ArrayList<>();
        in.readList(sectionInfos, SectionInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element by its runtime type, to match readList in the parcel
        // constructor.
        dest.writeList(sectionInfos);
    }

    @Override
    public String toString() {
        return "CarStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<CarStep> CREATOR = new Parcelable.Creator<CarStep>() {
        @Override
        public CarStep createFromParcel(Parcel in) {
            return new CarStep(in);
        }

        @Override
        public CarStep[] newArray(int size) {
            return new CarStep[size];
        }
    };
}
