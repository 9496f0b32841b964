/*
 * Gson fills a stop area's extId1, mode names, lines, elevator flag and audio information on top
 * of ISBasePlace. Modes are plain strings rather than ISMode values, so any name the JSON sends is
 * kept unchecked.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A stop area kept in a favourite, with its modes and lines.
 */
public class ISStopArea extends ISBasePlace implements Serializable {

    @SerializedName("extId1")
    protected String extId1;

    /**
     * Absent lists stay null rather than empty, so iterate modes and lines only after a null
     * check.
     */
    @SerializedName("modes")
    protected List<String> modes;

    @SerializedName("lines")
    protected List<ISLine> lines;

    /**
     * Boxed so that null (no key) stays apart from false (no elevator).
     */
    @SerializedName("existingElevator")
    protected Boolean existingElevator;

    @SerializedName("audioInformation")
    protected String audioInformation;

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

}
