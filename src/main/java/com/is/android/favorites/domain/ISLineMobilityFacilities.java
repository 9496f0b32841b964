/*
 * Records for one line whether audio, visual and wheelchair help exists, each as one of four
 * FacilityAvailability values that Gson reads from the keys "audio", "visual" and "wheelchairs".
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a line offers to passengers with reduced mobility.
 */
public class ISLineMobilityFacilities implements Serializable {

    /**
     * Gson matches these constants by their exact names, so the JSON has to send, for example,
     * "PARTIALLY_AVAILABLE".
     */
    public enum FacilityAvailability {
        AVAILABLE, NOT_AVAILABLE, PARTIALLY_AVAILABLE, NO_INFO
    }

    /**
     * Gson builds this class through its implicit no-argument constructor, so a key missing from
     * the JSON leaves NO_INFO.
     */
    @SerializedName("audio")
    protected FacilityAvailability audio = FacilityAvailability.NO_INFO;

    @SerializedName("visual")
    protected FacilityAvailability visual = FacilityAvailability.NO_INFO;

    @SerializedName("wheelchairs")
    protected FacilityAvailability wheelchairs = FacilityAvailability.NO_INFO;

    public FacilityAvailability getAudio() {
        return audio;
    }

    public void setAudio(FacilityAvailability audio) {
        this.audio = audio;
    }

    public FacilityAvailability getVisual() {
        return visual;
    }

    public void setVisual(FacilityAvailability visual) {
        this.visual = visual;
    }

    public FacilityAvailability getWheelchairs() {
        return wheelchairs;
    }

    public void setWheelchairs(FacilityAvailability wheelchairs) {
        this.wheelchairs = wheelchairs;
    }
}
