/*
 * Summarises a line's disruptions as its category and criticity plus the ids of current and future
 * ones; its criticity feeds the getDrawable extension.
 */
package com.calberio.instantbase.model.disruptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The disruption summary of a line: worst category/criticity and the ids of its disruptions. */
public class DisruptionInfo implements Serializable {
    private String category;
    private String criticity;
    private List<DisruptionInfoId> currents = new ArrayList<>();
    private List<DisruptionInfoId> futures = new ArrayList<>();

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getCriticity() { return criticity; }
    public void setCriticity(String criticity) { this.criticity = criticity; }
    /**
     * Both list getters turn null into a fresh empty list, so reads need no null check, but items
     * added to that list are lost.
     */
    public List<DisruptionInfoId> getCurrents() { return currents == null ? new ArrayList<>() : currents; }
    public void setCurrents(List<DisruptionInfoId> currents) { this.currents = currents; }
    public List<DisruptionInfoId> getFutures() { return futures == null ? new ArrayList<>() : futures; }
    public void setFutures(List<DisruptionInfoId> futures) { this.futures = futures; }
    /**
     * True only when both lists are empty or null; a single future disruption makes it false.
     */
    public boolean containsNoDisruptions() { return getCurrents().isEmpty() && getFutures().isEmpty(); }
}
