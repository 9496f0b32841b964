/*
 * Gson reads a stop point onto ISBasePlace with the same extId1, modes, lines, elevator and audio
 * fields as ISStopArea, plus its parent stopArea and a wheelchairBoarding value. The nested
 * stopArea is a separate ISStopArea object whose own modes and lines can differ from those of the
 * stop point.
 */
package com.is.android.favorites.domain;

import com.calberio.instantbase.model.WheelChairBoarding;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A stop point kept in a favourite, with the stop area it belongs to (its wheelchair boarding as the server's value).
 */
public class ISStopPoint extends ISBasePlace implements Serializable {

    @SerializedName("extId1")
    protected String extId1;

    @SerializedName("modes")
    protected List<String> modes;

    /**
     * Null when the JSON has no "stopArea" key, so reaching the parent's name or lines needs a
     * check first.
     */
    @SerializedName("stopArea")
    protected ISStopArea stopArea;

    @SerializedName("lines")
    protected List<ISLine> lines;

    /**
     * Null means the key was absent, which is not the same answer as false.
     */
    @SerializedName("existingElevator")
    protected Boolean existingElevator;

    @SerializedName("audioInformation")
    protected String audioInformation;

    /**
     * Gson converts the "wheelchairBoarding" value with whatever mapping WheelChairBoarding itself
     * declares; the field stays null when the key is missing.
     */
    @SerializedName("wheelchairBoarding")
    protected WheelChairBoarding wheelchairBoarding;

    public String getExtId1() {
        return extId1;
    }

    public void setExtId1(String extId1) {
        this.extId1 = extId1;
    }

    public List<String> getModes() {
        return modes;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }

    public ISStopArea getStopArea() {
        return stopArea;
    }

    public void setStopArea(ISStopArea stopArea) {
        this.stopArea = stopArea;
    }

    public List<ISLine> getLines() {
        return lines;
    }

    public void setLines(List<ISLine> lines) {
        this.lines = lines;
    }

    public Boolean getExistingElevator() {
        return existingElevator;
    }

    public void setExistingElevator(Boolean existingElevator) {
        this.existingElevator = existingElevator;
    }

    public String getAudioInformation() {
        return audioInformation;
    }

    public void setAudioInformation(String audioInformation) {
        this.audioInformation = audioInformation;
    }

    public WheelChairBoarding getWheelchairBoarding() {
        return wheelchairBoarding;
    }

    public void setWheelchairBoarding(WheelChairBoarding wheelchairBoarding) {
        this.wheelchairBoarding = wheelchairBoarding;
    }

}
