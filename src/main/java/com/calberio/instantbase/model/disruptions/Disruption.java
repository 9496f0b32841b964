/*
 * Carries one disruption with raw strings for its category, criticity and dates; the DisruptionExt
 * functions derive its rank, colour and icon from criticity. The fields are protected so a
 * subclass can read them directly.
 */
package com.calberio.instantbase.model.disruptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A disruption as the Instant Base API sends it: category and criticity are the raw server names
 * (see DisruptionExt for the priority and icon they give); dates are ISO 8601 strings.
 */
public class Disruption implements Serializable {
    protected String id;
    protected String category;
    protected String criticity;
    protected String title;
    protected String message;
    protected String startDate;
    protected String endDate;
    protected String updateDate;
    /**
     * Starts empty, but setPatterns or a JSON null can store null, hence the guarded getter.
     */
    protected List<String> patterns = new ArrayList<>();

    /**
     * Builds an empty disruption whose fields are filled through the setters.
     */
    public Disruption() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getCriticity() { return criticity; }
    public void setCriticity(String criticity) { this.criticity = criticity; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public String getUpdateDate() { return updateDate; }
    public void setUpdateDate(String updateDate) { this.updateDate = updateDate; }
    /**
     * A null field gives a fresh empty list on each call, so items added to it are lost; a stored
     * list is returned itself.
     */
    public List<String> getPatterns() { return patterns == null ? new ArrayList<>() : patterns; }
    public void setPatterns(List<String> patterns) { this.patterns = patterns; }
}
