/*
 * Extends Place with the stop facts the server adds: external and stop-area ids, elevator and
 * wheelchair boarding data, and an estimated duration. Its modes live in the list inherited from
 * Place; getStringModes and getRawModes read it without ever returning null, and addModes creates
 * it on first use.
 */
package com.calberio.instantbase.model.stop;

import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.WheelChairBoarding;

import java.util.ArrayList;
import java.util.List;

/**
 * A stop (area or point) of the network: a place with its external id, modes and accessibility.
 * In a journey path it also carries the estimated duration (minutes) to reach it.
 */
public class Stop extends Place {
    protected String extId;
    protected String stopareaid;
    protected Boolean existingElevator;
    protected WheelChairBoarding wheelchairboarding;
    protected int estimatedDuration;

    public Stop() {
    }

    public String getExtId() { return extId; }
    public void setExtId(String extId) { this.extId = extId; }
    public String getStopareaid() { return stopareaid; }
    public void setStopareaid(String stopareaid) { this.stopareaid = stopareaid; }
    public Boolean getExistingElevator() { return existingElevator; }
    public void setExistingElevator(Boolean existingElevator) { this.existingElevator = existingElevator; }
    public WheelChairBoarding getWheelchairboarding() { return wheelchairboarding; }
    public void setWheelchairboarding(WheelChairBoarding wheelchairboarding) { this.wheelchairboarding = wheelchairboarding; }
    public int getEstimatedDuration() { return estimatedDuration; }
    public void setEstimatedDuration(int estimatedDuration) { this.estimatedDuration = estimatedDuration; }

    /** The modes as their raw names; never null. */
    public List<String> getStringModes() {
        // When the list exists, the live list is returned, so changes by a caller alter the stop;
        // when it is null, a fresh empty list comes back that is not stored.
        return modes == null ? new ArrayList<>() : modes;
    }

    /** Adds [newModes] to the stop's modes. */
    public void addModes(List<String> newModes) {
        if (newModes == null) {
            return;
        }
        if (modes == null) {
            modes = new ArrayList<>();
        }
        // Appends in order and keeps duplicates: adding the same one-item list twice gives two
        // equal entries.
        modes.addAll(newModes);
    }

    public List<String> getRawModes() {
        return getStringModes();
    }
}
