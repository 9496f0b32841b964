/*
 * Holds a line's accessibility facts as nullable wrappers, so a missing value stays distinct from
 * an explicit false. The has-methods reduce that three-way state to a plain boolean for callers
 * that only need yes or no.
 */
package com.calberio.instantbase.model.line;

import java.io.Serializable;

/** Accessibility facilities of a line; suitableforwheelchairs holds a FacilityAvailability name. */
public class LineMobilityfacility implements Serializable {
    private Boolean audioinformation;
    private Boolean visualinformation;
    private String suitableforwheelchairs;
    private Boolean bikeOnBoard;

    public Boolean getAudioinformation() { return audioinformation; }
    public void setAudioinformation(Boolean audioinformation) { this.audioinformation = audioinformation; }
    public Boolean getVisualinformation() { return visualinformation; }
    public void setVisualinformation(Boolean visualinformation) { this.visualinformation = visualinformation; }
    public String getSuitableforwheelchairs() { return suitableforwheelchairs; }
    public void setSuitableforwheelchairs(String suitableforwheelchairs) { this.suitableforwheelchairs = suitableforwheelchairs; }
    public Boolean getBikeOnBoard() { return bikeOnBoard; }
    public void setBikeOnBoard(Boolean bikeOnBoard) { this.bikeOnBoard = bikeOnBoard; }

    /**
     * Boolean.TRUE.equals treats both null and FALSE as false, so an unknown value never fails on
     * unboxing; only an explicit TRUE gives true.
     */
    public boolean hasAudioInformation() { return Boolean.TRUE.equals(audioinformation); }
    public boolean hasVisualInformation() { return Boolean.TRUE.equals(visualinformation); }
}
